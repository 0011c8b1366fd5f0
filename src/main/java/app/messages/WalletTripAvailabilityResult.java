/*
 * Holds a required tariffId plus an optional walletId and insufficientMoney, under message id
 * 1012. writeTo emits the id and then fields 2, 3 and 4 in order. It skips absent optional fields
 * and throws MissingFieldException if tariffId is null. parseField reads each field back as a
 * nested message, and appendTo prints all three, starring tariffId.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.Money;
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

public final class WalletTripAvailabilityResult implements Message2 {
	public EntityId tariffId;
	public EntityId walletId;
	public Money insufficientMoney;

	public WalletTripAvailabilityResult() {
	}

	@Override
	public boolean hasRequiredFields() {
		// Only tariffId is checked; walletId and insufficientMoney may each be null.
		return tariffId != null;
	}

	@Override
	public int getId() {
		return 1012;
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
		// There is no parent message, so any superClass other than this class is rejected before
		// any output.
		if (superClass != null && !superClass.equals(WalletTripAvailabilityResult.class))
			throw new RuntimeException(WalletTripAvailabilityResult.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 1012);

		if ((superClass != null && superClass.equals(WalletTripAvailabilityResult.class)))
			superClass = null;

		// tariffId is checked first, so a missing one throws after only the type id is written and
		// before the optional fields.
		if (superClass == null) {
			EntityId value = tariffId;
			if (value == null) {
				throw new MissingFieldException("WalletTripAvailabilityResult", "tariffId");
			}
			w.writeMessage(2, useTypes, useTypes ? EntityId.class : null, value);
		}

		if (superClass == null) {
			EntityId value = walletId;
			// Absent optional fields are simply left out. parseField then never sets them, and
			// they stay null.
			if (value != null) {
				w.writeMessage(3, useTypes, useTypes ? EntityId.class : null, value);
			}
		}

		if (superClass == null) {
			Money value = insufficientMoney;
			if (value != null) {
				w.writeMessage(4, useTypes, useTypes ? Money.class : null, value);
			}
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("WalletTripAvailabilityResult{");
		if (state.isReady())
			output.writeText("..}");
		else {
			TextFieldPrinter f = new TextFieldPrinter(output, state);
			/* 1 */f.appendMessage(2, "tariffId*", tariffId);
			/* 2 */f.appendMessage(3, "walletId", walletId);
			/* 3 */f.appendMessage(4, "insufficientMoney", insufficientMoney);
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) {
		switch (fieldNumber) {
			case 2:
				tariffId = (EntityId)r.readMessage(c);
				return true;
			case 3:
				walletId = (EntityId)r.readMessage(c);
				return true;
			case 4:
				insufficientMoney = (Money)r.readMessage(c);
				return true;
		}
		// Numbers outside 2 to 4 return false.
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageFormatter(this, 29));
	}
}
