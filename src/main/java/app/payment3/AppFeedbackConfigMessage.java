/*
 * Carries a required enabled flag and a list of FeedbackCategory values. isPresent depends only on
 * the flag. writeFields throws MissingFieldException when the flag is null, and it writes each
 * non-null topic as its enum id under field 2. readField maps field 1 to the flag and appends each
 * field-2 int after mapping it through FeedbackCategory.fromId.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;

/**
 * DTO for app feedback config message.
 */
public final class AppFeedbackConfigMessage implements Message2 {

	/**
	 * Boxed so that unset can be told apart from false; a null value makes writeFields throw.
	 */
	public Boolean enabled;

	/**
	 * Elements are cast to FeedbackCategory when written, and null elements are skipped.
	 */
	public ArrayList topics;


	@Override
	public boolean isPresent() {
		// Only the required flag decides presence; an empty or null topics list does not matter.
		return enabled != null;
	}


	@Override
	public int getId() {
		return 1210;
	}


	@Override
	public void mergeFrom(MessageReader reader, ExpandablePanel context)
			throws MessageException {
		MessageSupport.merge(this, reader, context);
	}


	@Override
	public MessageBuilder serializeTo(MessageBuilder messageBuilder) {
		MessageSupport.serialize(this, messageBuilder);
		return messageBuilder;
	}


	@Override
	public void writeFields(
			MessageWriter writer, boolean writeData, Class expandingClass
	) throws IOException {
		if (expandingClass != null
				&& !expandingClass.equals(AppFeedbackConfigMessage.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(AppFeedbackConfigMessage.class),
					" does not extends ", String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 1210);

		if (expandingClass != null
				&& expandingClass.equals(AppFeedbackConfigMessage.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (enabled != null) {
				writer.writeBoolean(1, enabled);
			} else {
				// The header int has already been written when this throws, so the writer may hold
				// a partial message.
				throw new MissingFieldException(
						"ClientAppFeedbackConfigMessage", "isEnabled"
				);
			}

			if (topics != null) {
				for (Object feedbackCategory1 : topics) {
					FeedbackCategory feedbackCategory = (FeedbackCategory) feedbackCategory1;
					// Null entries are skipped, so the written count can be lower than
					// topics.size().
					if (feedbackCategory != null) {
						writer.writeEnum(2, feedbackCategory.id);
					}
				}
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("ClientAppFeedbackConfigMessage{");
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(builder, state);
			// The trailing asterisk marks the field that writeFields treats as required.
			fields.printBoolean(enabled, 1, "isEnabled*");
			fields.printEnumList(2, "topics", topics);
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) throws MessageException {
		switch (field) {
		case 1:
			enabled = inputReader.readBoolean();
			return true;
		case 2:
			if (topics == null) {
				topics = new ArrayList<>();
			}
			// The result of fromId is stored as returned, and writeFields later skips any null
			// element.
			topics.add(FeedbackCategory.fromId(inputReader.readInt()));
			return true;
		default:
			return false;
		}
	}


	@Override
	public String toString() {
		return Logger.render(new TypedMessageWriter(this, 17));
	}
}
