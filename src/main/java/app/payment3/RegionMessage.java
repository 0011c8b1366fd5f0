/*
 * Describes a region as one required include Area plus zero or more exclude Areas. isPresent and
 * writeFields both depend on includeArea: writing throws MissingFieldException when it is null,
 * after the header int is already out. Exclude areas are written in list order under field 3, and
 * reading appends them in arrival order. Nested areas are always written with a null class
 * argument, whatever writeData is.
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
 * DTO for a region.
 */
public final class RegionMessage implements Message2 {

	/**
	 * Required: a null value makes isPresent false and makes writeFields throw.
	 */
	public Area includeArea;

	/**
	 * Stays null until the first field-3 area is read; elements are cast to Message2 when written.
	 */
	public ArrayList excludeAreas;


	@Override
	public boolean isPresent() {
		return includeArea != null;
	}


	@Override
	public int getId() {
		return 785;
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
				&& !expandingClass.equals(RegionMessage.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(RegionMessage.class), " does not extends ",
					String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 785);

		if (expandingClass != null
				&& expandingClass.equals(RegionMessage.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (includeArea != null) {
				// The class argument is null here even when writeData is true, unlike the list
				// writes in AnalyticEventMessage.
				writer.writeMessage(2, writeData, null, includeArea);
			} else {
				throw new MissingFieldException(
						"Region", "includeArea"
				);
			}

			if (excludeAreas != null) {
				for (Object excludeArea : excludeAreas) {
					writer.writeMessage(3, writeData, null, (Message2) excludeArea);
				}
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("Region{");
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(builder, state);
			fields.printMessage(2, "includeArea*", includeArea);
			fields.printMessageList(3, "excludeAreas", excludeAreas);
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) {
		switch (field) {
		case 2:
			// A repeated field 2 replaces the earlier area, so only the last one read is kept.
			includeArea = (Area) inputReader.readMessage(context);
			return true;
		case 3:
			if (excludeAreas == null) {
				excludeAreas = new ArrayList<>();
			}
			// Each field-3 occurrence adds one area; the cast throws if the reader returns another
			// message type.
			excludeAreas.add((Area) inputReader.readMessage(context));
			return true;
		default:
			return false;
		}
	}


	@Override
	public String toString() {
		return Logger.render(new MessageDispatcher(this, 28));
	}
}
