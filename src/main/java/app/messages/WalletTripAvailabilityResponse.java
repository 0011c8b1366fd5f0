/*
 * Carries a repeated list of WalletTripAvailabilityResult messages at field 2, under message id
 * 10011, with no required fields. writeTo emits the id and then each result in list order.
 * parseField appends one result for each field-2 record. appendTo prints the list through a
 * TextFieldPrinter.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class WalletTripAvailabilityResponse implements Message2 {
	/**
	 * A raw list of WalletTripAvailabilityResult, which stays null until parseField meets field 2.
	 */
	public ArrayList results;

	public WalletTripAvailabilityResponse() {
	}

	@Override
	public boolean hasRequiredFields() {
		// Nothing is required, so a message whose list is null or empty still counts as complete.
		return true;
	}

	@Override
	public int getId() {
		return 10011;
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
		if (superClass != null && !superClass.equals(WalletTripAvailabilityResponse.class))
			throw new RuntimeException(WalletTripAvailabilityResponse.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 10011);

		if ((superClass != null && superClass.equals(WalletTripAvailabilityResponse.class)))
			superClass = null;

		if (superClass == null) {
			Collection<WalletTripAvailabilityResult> collection = results;
			// A null list writes only the type id, and an empty list gives the same output.
			if (collection != null) {
				for (WalletTripAvailabilityResult value : collection) {
					w.writeMessage(2, useTypes, useTypes ? WalletTripAvailabilityResult.class : null, value);
				}
			}
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("WalletTripAvailabilityResponse{");
		if (state.isReady())
			output.writeText("..}");
		else {
			TextFieldPrinter f = new TextFieldPrinter(output, state);
			/* 1 */f.appendList(2, "results", results);
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) {
		switch (fieldNumber) {
			case 2:
				// The list is created on first use. Two field-2 records give a list of size 2, in
				// the order they arrived.
				if (results == null)
					results = new ArrayList();
				results.add((WalletTripAvailabilityResult)r.readMessage(c));
				return true;
		}
		// Other field numbers return false and leave results unchanged.
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageFormatter(this, 28));
	}
}
