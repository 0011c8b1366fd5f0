/*
 * Holds one CreditCardInfo under message id 252 and moves it between wire form, text form and
 * field-by-field parsing. writeTo emits the id and then the card as a nested message. parseField
 * fills the card back in from field 1. appendTo renders the card for text output, subject to the
 * StateProvider flags. The card is the only required field, so writeTo throws
 * MissingFieldException when it is absent, and hasRequiredFields reports the same condition.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.CreditCardInfo;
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

public final class AddCardResponse implements Message2 {
	public CreditCardInfo cardInfo;

	public AddCardResponse() {
	}

	@Override
	public boolean hasRequiredFields() {
		// Required, since cardInfo is the only field and writeTo refuses to serialize without it.
		return cardInfo != null;
	}

	@Override
	public int getId() {
		return 252;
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
		// Any superClass other than null or this class is rejected before anything is written,
		// because this message has no parent message to hand the call to.
		if (superClass != null && !superClass.equals(AddCardResponse.class))
			throw new RuntimeException(AddCardResponse.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 252);

		// Past the check above, superClass is either null or this class, so after this step it is
		// always null and the field block below runs.
		if ((superClass != null && superClass.equals(AddCardResponse.class)))
			superClass = null;

		if (superClass == null) {
			CreditCardInfo value = cardInfo;
			if (value == null) {
				throw new MissingFieldException("AddCardResponse", "cardInfo");
			}
			w.writeMessage(1, useTypes, useTypes ? CreditCardInfo.class : null, value);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("AddCardResponse{");
		if (state.isReady())
			output.writeText("..}");
		else {
			StateQuery s = null;
			Object value;

			s = state.getState(1);
			value = cardInfo;
			// A null card is shown only when s.isVisible() is true, and isActive() hides the field
			// whatever its value.
			if (!s.isActive() && (value != null || s.isVisible())) {
				output.buffer.append("cardInfo*");
				output.writeText("=");
				if (value == null)
					output.writeText("null");
				else if (!s.isLoading())
					((Message2) value).appendTo(output, s.getState(((Message2) value).getId()));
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
				// A later field-1 record replaces any card read earlier.
				cardInfo = (CreditCardInfo)r.readMessage(c);
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageDispatcher2(this, 6));
	}
}
