/*
 * Returns a list of vehicle logos as repeated nested messages under field 2, with no required
 * fields. readField appends one VehicleLogo per tag-2 entry, creating the list on first use.
 * writeFields walks the list in order after writing the ID, and appendFields prints the whole list
 * through the printer's message-list call.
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
import app.logging.Logger;

public final class VehicleLogoResponse implements Message2 {
	public static final int ID = 911;
	/**
	 * A raw list whose elements writeFields and readField both treat as VehicleLogo; it stays null
	 * until first filled.
	 */
	public ArrayList logos;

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
		if (type != null && !type.equals(VehicleLogoResponse.class)) {
			throw new RuntimeException(StringUtils.concat(String.valueOf(VehicleLogoResponse.class),
					" does not extends ", String.valueOf(type)));
		} else {
			w.writeUInt32(1, ID);
			Class remaining = type != null && type.equals(VehicleLogoResponse.class) ? null : type;
			if (remaining == null) {
				if (this.logos != null) {
					// Entries are written in list order, one field-2 message per element. With
					// direct true, each is written with VehicleLogo as its expected class.
					Iterator i = this.logos.iterator();
					while (i.hasNext()) {
						VehicleLogo logo = (VehicleLogo) i.next();
						w.writeMessage(2, direct, direct ? VehicleLogo.class : null, logo);
					}
				}
			}
		}
	}

	@Override
	public final void appendFields(MessageBuilder m, StateProvider p) {
		m.writeText("VehicleLogoResponse{");
		boolean ready = p.isReady();
		if (ready) {
			m.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(m, p);
			fields.printMessageList(2, "logos", this.logos);
			m.writeText("}");
		}
	}

	@Override
	public final boolean readField(MessageReader r, ExpandablePanel e, int tag) {
		boolean meantToRead = true;
		switch (tag) {
		case 2:
			if (this.logos == null) {
				this.logos = new ArrayList();
			}
			// Each entry read is cast to VehicleLogo and appended, so the list order matches the
			// order on the wire.
			this.logos.add((VehicleLogo) r.readMessage(e));
			break;
		default:
			meantToRead = false;
		}
		return meantToRead;
	}

	@Override
	public final String toString() {
		MessageFormatter dispatcher = new MessageFormatter(this, 23);
		int flags = MessageSupport.formatFlags;
		return Logger.render(dispatcher);
	}
}
