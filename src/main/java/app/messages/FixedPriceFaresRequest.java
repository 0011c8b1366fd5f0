/*
 * Carries a request for fixed-price fares between two points, with optional company, tariff,
 * vehicle type and billing mode filters, and converts it to and from binary and text form. Only
 * origin is required: isInitialized checks it alone, and writeFields throws without it but skips
 * every other null field. Field numbers 2 through 7 are shared by writeFields, appendFields and
 * readField, so a change to one must be mirrored in the other two.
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
import app.payment3.Point2;
import app.payment3.EntityId;

public final class FixedPriceFaresRequest implements Message2 {
	public static final int ID = 272;
	public Point2 origin;
	public Point2 destination;
	public EntityId companyId;
	public EntityId tariffId;
	public VehicleType vehicleType;
	public BillingMode tariffType;

	@Override
	public final boolean isInitialized() {
		return (this.origin != null);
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
		if (type != null && !type.equals(FixedPriceFaresRequest.class)) {
			throw new RuntimeException(StringUtils.concat(String.valueOf(FixedPriceFaresRequest.class),
					" does not extends ", String.valueOf(type)));
		} else {
			w.writeUInt32(1, ID);
			Class remaining = type != null && type.equals(FixedPriceFaresRequest.class) ? null : type;
			if (remaining == null) {
				// Origin is checked after the ID is written, so a missing origin throws with field
				// 1 already in w.
				if (this.origin == null) {
					throw new MissingFieldException("FixedPriceFaresRequest", "origin");
				} else {
					w.writeMessage(2, direct, direct ? Point2.class : null, this.origin);
					// Each optional field is written only when non-null, so an absent value
					// produces no field at all rather than a default. For example, with only
					// origin and vehicleType set, fields 1, 2 and 6 are written.
					if (this.destination != null) {
						w.writeMessage(3, direct, direct ? Point2.class : null, this.destination);
					}
					if (this.companyId != null) {
						w.writeMessage(4, direct, direct ? EntityId.class : null, this.companyId);
					}
					if (this.tariffId != null) {
						w.writeMessage(5, direct, direct ? EntityId.class : null, this.tariffId);
					}
					if (this.vehicleType != null) {
						w.writeEnum(6, this.vehicleType.code);
					}
					if (this.tariffType != null) {
						w.writeEnum(7, this.tariffType.code);
					}
				}
			}
		}
	}

	@Override
	public final void appendFields(MessageBuilder m, StateProvider p) {
		m.writeText("FixedPriceFaresRequest{");
		boolean ready = p.isReady();
		if (ready) {
			m.writeText("..}");
		} else {
			// Names ending in an asterisk mark required fields. The optional fields are handed to
			// the printer as they are, null included.
			TextFieldPrinter fields = new TextFieldPrinter(m, p);
			fields.printMessage(2, "origin*", this.origin);
			fields.printMessage(3, "destination", this.destination);
			fields.printMessage(4, "companyId", this.companyId);
			fields.printMessage(5, "tariffId", this.tariffId);
			fields.printValue(this.vehicleType, 6, "vehicleType");
			fields.printValue(this.tariffType, 7, "tariffType");
			m.writeText("}");
		}
	}

	@Override
	public final boolean readField(MessageReader r, ExpandablePanel e, int tag) throws MessageException {
		boolean meantToRead = true;
		switch (tag) {
		// Each tag sets exactly one field, and a repeated tag replaces the earlier value. Unknown
		// tags return false and leave the message unchanged.
		case 2:
			this.origin = (Point2) r.readMessage(e);
			break;
		case 3:
			this.destination = (Point2) r.readMessage(e);
			break;
		case 4:
			this.companyId = (EntityId) r.readMessage(e);
			break;
		case 5:
			this.tariffId = (EntityId) r.readMessage(e);
			break;
		case 6:
			this.vehicleType = VehicleType.fromCode(r.readEnum());
			break;
		case 7:
			this.tariffType = BillingMode.fromCode(r.readEnum());
			break;
		default:
			meantToRead = false;
		}
		return meantToRead;
	}

	@Override
	public final String toString() {
		int flags = MessageSupport.formatFlags;
		MessageBuilder m = new MessageBuilder();
		// Text is built directly through appendFields with the default mode, unlike the
		// Logger-based toString of other messages here. Whether fields appear therefore depends on
		// that mode's isReady.
		appendFields(m, StateProvider.DEFAULT_MODE);
		return m.toString();
	}
}
