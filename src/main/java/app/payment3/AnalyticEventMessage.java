/*
 * Holds two repeated lists of nested entries, StringEntry values and StringDoubleEntry values, and
 * moves them between the wire format and a debug text form. readField is called once per incoming
 * field number and creates each list on its first element, while writeFields emits the header int
 * and then every element under field 2 or 3. appendFields prints the same two lists, and mergeFrom
 * and serializeTo hand the whole message to MessageSupport. A list that is null and a list that is
 * empty both write no elements.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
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
import java.util.ArrayList;

/**
 * DTO for analytic event.
 */
public final class AnalyticEventMessage implements Message2 {

	/**
	 * Filled by readField with StringEntry elements for field 2; writeFields casts every element
	 * to Message2, so an element of another type throws ClassCastException while writing.
	 */
	public ArrayList textValues;

	public ArrayList numericValues;


	@Override
	public boolean isPresent() {
		// Always reports presence, since neither list is required.
		return true;
	}


	@Override
	public int getId() {
		return 1152;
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
		// Only null or exactly this class is accepted as the expanding class; any other class
		// aborts before any bytes are written.
		if (expandingClass != null
				&& !expandingClass.equals(AnalyticEventMessage.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(AnalyticEventMessage.class), " does not extends ",
					String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 1152);

		// After the check above, expandingClass is either null or this class, so clearing it here
		// means the field block below always runs.
		if (expandingClass != null
				&& expandingClass.equals(AnalyticEventMessage.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (textValues != null) {
				for (Object textValue : textValues) {
					// When writeData is true, the element class is passed along with each element;
					// otherwise null is passed.
					writer.writeMessage(2, writeData, (writeData ?
							StringEntry.class : null), (Message2) textValue);
				}
			}

			if (numericValues != null) {
				for (Object numericValue : numericValues) {
					writer.writeMessage(3, writeData, (writeData ?
							StringDoubleEntry.class : null), (Message2) numericValue);
				}
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("ClientAnalyticEventMessage{");
		// When the state is ready, no fields are printed, giving "ClientAnalyticEventMessage{..}".
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(builder, state);
			fields.printMessageList(2, "textValues", textValues);
			fields.printMessageList(3, "numericValues", numericValues);
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) {
		switch (field) {
		case 2:
			if (textValues == null) {
				textValues = new ArrayList<>();
			}
			// Each field-2 occurrence appends one entry, so repeated fields collect in arrival
			// order; the cast throws if the reader returns another message type.
			textValues.add((StringEntry) inputReader.readMessage(context));
			return true;
		case 3:
			if (numericValues == null) {
				numericValues = new ArrayList<>();
			}
			numericValues.add((StringDoubleEntry) inputReader.readMessage(context));
			return true;
		default:
			// Unknown field numbers return false and are left to the caller.
			return false;
		}
	}


	@Override
	public String toString() {
		return Logger.render(new TypedMessageWriter(this, 16));
	}
}
