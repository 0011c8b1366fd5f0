/*
 * Pairs a payment gateway identifier with a payment method, both required, and converts the pair
 * to and from binary and text form. writeFields writes the ID, then the gateway identifier as a
 * nested message and the method as an enum code. readField decodes each tag back, mapping the enum
 * code through its own switch. isInitialized, writeFields and the asterisked printed names all
 * treat both fields as required.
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
import app.payment3.EntityId;
import app.logging.Logger;

public final class PaymentGatewayInfo implements Message2 {
	public static final int ID = 1724;
	public EntityId paymentGatewayId;
	public PaymentMethod paymentType;

	@Override
	public final boolean isInitialized() {
		return (this.paymentGatewayId != null) && (this.paymentType != null);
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
		if (type != null && !type.equals(PaymentGatewayInfo.class)) {
			throw new RuntimeException(StringUtils.concat(String.valueOf(PaymentGatewayInfo.class),
					" does not extends ", String.valueOf(type)));
		} else {
			w.writeUInt32(1, ID);
			Class remaining = type != null && type.equals(PaymentGatewayInfo.class) ? null : type;
			if (remaining == null) {
				// The fields are checked in order after the ID is written, so a missing gateway
				// throws before the method is looked at.
				if (this.paymentGatewayId == null) {
					throw new MissingFieldException("PaymentGatewayInfo", "paymentGatewayId");
				} else {
					w.writeMessage(1, direct, direct ? EntityId.class : null, this.paymentGatewayId);
					if (this.paymentType == null) {
						throw new MissingFieldException("PaymentGatewayInfo", "paymentType");
					} else {
						w.writeEnum(2, this.paymentType.code);
					}
				}
			}
		}
	}

	@Override
	public final void appendFields(MessageBuilder m, StateProvider p) {
		m.writeText("PaymentGatewayInfo{");
		boolean ready = p.isReady();
		if (ready) {
			m.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(m, p);
			fields.printMessage(1, "paymentGatewayId*", this.paymentGatewayId);
			fields.printValue(this.paymentType, 2, "paymentType*");
			m.writeText("}");
		}
	}

	@Override
	public final boolean readField(MessageReader r, ExpandablePanel e, int tag) throws MessageException {
		boolean meantToRead = true;
		switch (tag) {
		case 1:
			this.paymentGatewayId = (EntityId) r.readMessage(e);
			break;
		case 2:
			PaymentMethod paymentType;
			// Only codes 1, 2 and 6 are recognized. Any other code, say 3, sets paymentType to
			// null, after which isInitialized returns false and writeFields throws
			// MissingFieldException naming paymentType.
			switch (r.readEnum()) {
			case 1:
				paymentType = PaymentMethod.BY_CARD;
				break;
			case 2:
				paymentType = PaymentMethod.BY_NATIVE_APPLE_PAY;
				break;
			case 6:
				paymentType = PaymentMethod.BY_STRIPE_APPLE_PAY;
				break;
			default:
				paymentType = null;
			}

			// The field is assigned even when the result is null, so an unrecognized code clears a
			// method read earlier from the same stream.
			this.paymentType = paymentType;
			break;
		default:
			meantToRead = false;
		}
		return meantToRead;
	}

	@Override
	public final String toString() {
		PayloadWriter dispatcher = new PayloadWriter(this, 16);
		int flags = MessageSupport.formatFlags;
		return Logger.render(dispatcher);
	}
}
