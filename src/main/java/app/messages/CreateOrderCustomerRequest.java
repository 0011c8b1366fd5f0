/*
 * Holds a customer order-creation message with two required fields, a unit system and order
 * details, and converts it between binary and text form. writeFields emits the message ID as field
 * 1, then the unit system's enum code as field 2 and the nested details as field 3. readField
 * reverses this one tag at a time, while mergeFrom and appendTo hand the whole object to
 * MessageSupport. isInitialized, writeFields and the asterisked printed names all treat the same
 * two fields as required.
 */
package app.messages;

import app.helper.MessageWriter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;
import java.io.IOException;
import app.request.ExpandablePanel;
import app.payment3.UnitSystem;
import app.logging.Logger;

public final class CreateOrderCustomerRequest implements Message2 {
	public static final int ID = 919;
	public UnitSystem measurement;
	public OrderDetails orderDetails;

	@Override
	public final boolean isInitialized() {
		return (this.measurement != null) && (this.orderDetails != null);
	}

	@Override
	public final int getId() {
		return ID;
	}

	@Override
	public final void mergeFrom(MessageReader m, ExpandablePanel e) throws MessageException {
		MessageSupport.mergeFrom(this, m, e);
	}

	@Override
	public final MessageBuilder appendTo(MessageBuilder m) {
		MessageSupport.appendTo(this, m);
		return m;
	}

	@Override
	public final void writeFields(MessageWriter w, boolean direct, Class type) throws IOException {
		// A non-null type other than this exact class is rejected; a null type and this class both
		// go on to write.
		if (type != null && !type.equals(CreateOrderCustomerRequest.class)) {
			throw new RuntimeException(StringUtils.concat(String.valueOf(CreateOrderCustomerRequest.class),
					" does not extends ", String.valueOf(type)));
		} else {
			w.writeUInt32(1, ID);
			// Reaching this branch means type is null or this class, so remaining is null and the
			// fields below are written.
			Class remaining = type != null && type.equals(CreateOrderCustomerRequest.class) ? null : type;
			if (remaining == null) {
				// The ID is already in w when this check runs, so a missing measurement throws
				// with partial output written. Measurement is checked before orderDetails, so with
				// both missing the exception names measurement.
				if (this.measurement == null) {
					throw new MissingFieldException("CreateOrderCustomerRequest", "measurement");
				} else {
					w.writeEnum(2, this.measurement.code);
					if (this.orderDetails == null) {
						throw new MissingFieldException("CreateOrderCustomerRequest", "orderDetails");
					} else {
						// With direct true the nested class is passed as the expected type;
						// otherwise null is passed in its place.
						w.writeMessage(3, direct, direct ? OrderDetails.class : null, this.orderDetails);
					}
				}
			}
		}
	}

	@Override
	public final void appendFields(MessageBuilder m, StateProvider p) {
		m.writeText("CreateOrderCustomerRequest{");
		boolean ready = p.isReady();
		// Fields are printed only when the provider reports not ready; otherwise the body
		// collapses to "..}". An asterisk after a name marks a required field.
		if (ready) {
			m.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(m, p);
			fields.printValue(this.measurement, 2, "measurement*");
			fields.printMessage(3, "orderDetails*", this.orderDetails);
			m.writeText("}");
		}
	}

	@Override
	public final boolean readField(MessageReader r, ExpandablePanel e, int tag) throws MessageException {
		boolean meantToRead = true;
		switch (tag) {
		case 2:
			// A repeated tag overwrites the earlier value. Tags other than 2 and 3 change nothing
			// and return false.
			this.measurement = UnitSystem.fromCode(r.readEnum());
			break;
		case 3:
			this.orderDetails = (OrderDetails) r.readMessage(e);
			break;
		default:
			meantToRead = false;
		}
		return meantToRead;
	}

	@Override
	public final String toString() {
		MessageDispatcher dispatcher = new MessageDispatcher(this, 3);
		int flags = MessageSupport.formatFlags;
		return Logger.render(dispatcher);
	}
}
