/*
 * Asks for vehicle logos by listing vehicle types, stored as a raw list of VehicleType values and
 * sent as repeated enum field 2. No field is required, so isInitialized is true and writeFields
 * may emit only the ID. readField grows the list by one element per tag, and appendFields prints
 * it under the label types.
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
import app.util.StringUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import app.request.ExpandablePanel;

public final class VehicleLogoRequest implements Message2 {
	public static final int ID = 910;
	/**
	 * The list is null until the first tag-2 value is read or a caller assigns one. Every element
	 * must be a VehicleType, or writeFields fails on the cast.
	 */
	public ArrayList vehicleTypes;

	@Override
	public final boolean isInitialized() {
		return true;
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
		if (type != null && !type.equals(VehicleLogoRequest.class)) {
			throw new RuntimeException(StringUtils.concat(String.valueOf(VehicleLogoRequest.class), " does not extends ", String.valueOf(type)));
		} else {
			w.writeUInt32(1, ID);
			Class remaining = type != null && type.equals(VehicleLogoRequest.class) ? null : type;
			if (remaining == null) {
				// A null list writes no entries, and null elements are skipped. For example, a
				// list of [A, null, B] writes two field-2 entries.
				if (vehicleTypes != null) {
					Iterator i = vehicleTypes.iterator();
					while (i.hasNext()) {
						VehicleType vehicleType = (VehicleType) i.next();
						if (vehicleType != null) {
							w.writeEnum(2, vehicleType.code);
						}
					}
				}
			}
		}
	}

	@Override
	public final void appendFields(MessageBuilder m, StateProvider p) {
		m.writeText("VehicleLogoRequest{");
		boolean ready = p.isReady();
		if (ready) {
			m.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(m, p);
			fields.printValueList(2, "types", vehicleTypes);
			m.writeText("}");
		}
	}

	@Override
	public final boolean readField(MessageReader r, ExpandablePanel e, int tag) throws MessageException {
		boolean meantToRead = true;
		switch (tag) {
		case 2:
			if (vehicleTypes == null) {
				vehicleTypes = new ArrayList();
			}
			// Each repeated tag appends, so the order on the wire is kept. The list is created on
			// the first element.
			vehicleTypes.add(VehicleType.fromCode(r.readEnum()));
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
		appendFields(m, StateProvider.DEFAULT_MODE);
		return m.toString();
	}
}
