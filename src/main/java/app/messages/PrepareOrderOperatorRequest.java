/*
 * Bundles an optional orderId with required order details and a UnitSystem, under message id 1671.
 * writeTo emits the id and then fields 1, 2 and 3 in that order, sending measurement as its
 * integer code. parseField reverses this, rebuilding measurement with UnitSystem.fromCode.
 * appendTo prints the three fields through a TextFieldPrinter and stars the two required ones.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.UnitSystem;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class PrepareOrderOperatorRequest implements Message2 {
	public EntityId orderId;
	public PrimaryOperatorOrderDetails primaryOperatorOrderDetails;
	public UnitSystem measurement;

	public PrepareOrderOperatorRequest() {
	}

	@Override
	public boolean hasRequiredFields() {
		// orderId may be absent, but both other fields must be set, so a message that holds only
		// orderId fails this check.
		return primaryOperatorOrderDetails != null && measurement != null;
	}

	@Override
	public int getId() {
		return 1671;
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
		if (superClass != null && !superClass.equals(PrepareOrderOperatorRequest.class))
			throw new RuntimeException(PrepareOrderOperatorRequest.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 1671);

		// superClass is null or this class after the check above, so this leaves it null and all
		// three field blocks run.
		if ((superClass != null && superClass.equals(PrepareOrderOperatorRequest.class)))
			superClass = null;

		if (superClass == null) {
			EntityId value = orderId;
			if (value != null) {
				w.writeMessage(1, useTypes, useTypes ? EntityId.class : null, value);
			}
		}

		// If the details are null, the type id and any orderId have already gone to the writer by
		// the time MissingFieldException is thrown.
		if (superClass == null) {
			PrimaryOperatorOrderDetails value = primaryOperatorOrderDetails;
			if (value == null) {
				throw new MissingFieldException("PrepareOrderOperatorRequest", "primaryOperatorOrderDetails");
			}
			w.writeMessage(2, useTypes, useTypes ? PrimaryOperatorOrderDetails.class : null, value);
		}

		if (superClass == null) {
			UnitSystem value = measurement;
			if (value == null) {
				throw new MissingFieldException("PrepareOrderOperatorRequest", "measurement");
			}
			// Only the enum's code goes on the wire, so each constant's code must stay the same
			// for parseField to map it back.
			w.writeEnum(3, value.code);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("PrepareOrderOperatorRequest{");
		if (state.isReady())
			output.writeText("..}");
		else {
			TextFieldPrinter f = new TextFieldPrinter(output, state);
			/* 1 */f.appendMessage(1, "orderId", orderId);
			/* 2 */f.appendMessage(2, "primaryOperatorOrderDetails*", primaryOperatorOrderDetails);
			/* 3 */f.appendValue(measurement, 3, "measurement*");
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) throws MessageException {
		switch (fieldNumber) {
			case 1:
				orderId = (EntityId)r.readMessage(c);
				return true;
			case 2:
				primaryOperatorOrderDetails = (PrimaryOperatorOrderDetails)r.readMessage(c);
				return true;
			case 3:
				// The int read here is the code that writeEnum wrote in writeTo.
				measurement = UnitSystem.fromCode(r.readInt());
				return true;
		}
		// Field numbers other than 1 to 3 return false.
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new PayloadWriter(this, 23));
	}
}
