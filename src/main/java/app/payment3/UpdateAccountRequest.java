/*
 * Carries an optional full name and image URL for an account update. Both strings are optional:
 * writeFields leaves out any null one, and isPresent is always true. readField stores field 2 and
 * field 3 directly, and a later occurrence overwrites an earlier one. toString builds its text
 * through appendFields with StateProvider.DEFAULT_MODE.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

/**
 * This topic contains updating account data query.
 */
public final class UpdateAccountRequest implements Message2 {

	/**
	 * Written under field 2 only when not null, so null means the value is not sent.
	 */
	public String fullName;

	/**
	 * Written under field 3 only when not null.
	 */
	public String imageUrl;


	@Override
	public boolean isPresent() {
		return true;
	}


	@Override
	public int getId() {
		return 171;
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
				&& !expandingClass.equals(UpdateAccountRequest.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(UpdateAccountRequest.class),
					" does not extends ", String.valueOf(expandingClass)
			));
		}

		// write message begin.
		writer.writeInt(1, 171);

		if (expandingClass != null
				&& expandingClass.equals(UpdateAccountRequest.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (fullName != null) {
				// Null is checked but an empty string is not, so "" is still written.
				writer.writeString(2, fullName);
			}

			if (imageUrl != null) {
				writer.writeString(3, imageUrl);
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("UpdateAccountRequest{");
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(builder, state);
			// How a null value prints is left to TextFieldPrinter and the given state.
			fields.printString(2, "fullName", fullName);
			fields.printString(3, "imageUrl", imageUrl);
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) throws IOException {
		switch (field) {
		case 2:
			fullName = inputReader.readString();
			return true;
		case 3:
			// Overwrites any earlier field-3 value; the last one read wins.
			imageUrl = inputReader.readString();
			return true;
		default:
			return false;
		}
	}


	@Override
	public String toString() {
		// Produces the same text as a debug print in DEFAULT_MODE, for example
		// "UpdateAccountRequest{..}" when that mode reports ready.
		MessageBuilder builder = new MessageBuilder();
		appendFields(builder, StateProvider.DEFAULT_MODE);
		return builder.toString();
	}
}
