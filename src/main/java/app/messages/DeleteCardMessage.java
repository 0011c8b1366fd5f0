/*
 * Carries one required EntityId, cardId, under message id 253. writeTo emits the id at field 1 and
 * then cardId as a nested message, also numbered 1. It throws MissingFieldException if cardId is
 * null. parseField reads field 1 back into cardId, and appendTo renders it subject to the state
 * flags.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class DeleteCardMessage implements Message2 {
	public EntityId cardId;

	public DeleteCardMessage() {
	}

	@Override
	public boolean hasRequiredFields() {
		return cardId != null;
	}

	@Override
	public int getId() {
		return 253;
	}

	@Override
	public void mergeFrom(MessageReader r, ExpandablePanel c) throws MessageException {
		MessageSupport.mergeFrom(this, r, c);
	}

	@Override
	public MessageBuilder appendUnknownFields(MessageBuilder output) {
		MessageSupport.appendUnknownFields(this, output);
		return output;
	}

	@Override
	public void writeTo(MessageWriter w, boolean useTypes, Class superClass) throws IOException {
		if (superClass != null && !superClass.equals(DeleteCardMessage.class))
			throw new RuntimeException(DeleteCardMessage.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 253);

		// The check above leaves superClass either null or this class, so from here on it is
		// always null and cardId is written.
		if ((superClass != null && superClass.equals(DeleteCardMessage.class)))
			superClass = null;

		if (superClass == null) {
			EntityId value = cardId;
			if (value == null) {
				throw new MissingFieldException("DeleteCardMessage", "cardId");
			}
			w.writeMessage(1, useTypes, useTypes ? EntityId.class : null, value);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("DeleteCardMessage{");
		if (state.isReady())
			output.writeText("..}");
		else {
			StateQuery s = null;
			Object value;

			s = state.getState(1);
			value = cardId;
			// cardId is printed with an asterisk as the required field. A null value appears only
			// when isVisible() is true, and isLoading() prints {..} instead of the nested id.
			if (!s.isActive() && (value != null || s.isVisible())) {
				output.buffer.append("cardId*");
				output.writeText("=");
				if (value == null)
					output.writeText("null");
				else if (!s.isLoading())
					((EntityId) value).appendTo(output, s.getState(5));
				else
					output.writeText("{..}");
			}

			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) {
		switch (fieldNumber) {
			case 1:
				cardId = (EntityId)r.readMessage(c);
				return true;
		}
		// Any other field number is left to the caller by returning false, without reading
		// anything.
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageDispatcher(this, 10));
	}
}
