/*
 * Reports whether a status change succeeded and, optionally, why it did not, as a required boolean
 * and an optional credit failure reason. writeFields writes the ID, the boolean as field 2 and the
 * reason as field 3 when present. readField maps field 3 back through a switch, and appendFields
 * prints both fields with success marked as required.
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
import app.logging.Logger;

public final class StatusChangeResponse implements Message2 {
	public static final int ID = 417;
	/**
	 * The value is boxed so that null can mean unset; isInitialized and writeFields both need it
	 * non-null.
	 */
	public Boolean success;
	public CreditFailure reason;

	@Override
	public final boolean isInitialized() {
		return this.success != null;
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
		if (type != null && !type.equals(StatusChangeResponse.class)) {
			throw new RuntimeException(StringUtils.concat(String.valueOf(StatusChangeResponse.class),
					" does not extends ", String.valueOf(type)));
		} else {
			w.writeUInt32(1, ID);
			Class remaining = type != null && type.equals(StatusChangeResponse.class) ? null : type;
			if (remaining == null) {
				if (this.success == null) {
					throw new MissingFieldException("StatusChangeResponse", "success");
				} else {
					w.writeBool(2, this.success);
					// Any non-null reason is written as code 0, the single code that readField
					// maps back, to NOT_ENOUGH_CREDIT.
					if (this.reason != null) {
						w.writeEnum(3, 0);
					}
				}
			}
		}
	}

	@Override
	public final void appendFields(MessageBuilder m, StateProvider p) {
		m.writeText("StatusChangeResponse{");
		boolean ready = p.isReady();
		if (ready) {
			m.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(m, p);
			fields.printValue(this.success, 2, "success*");
			fields.printValue(this.reason, 3, "reason");
			m.writeText("}");
		}
	}

	@Override
	public final boolean readField(MessageReader r, ExpandablePanel e, int tag) throws MessageException {
		boolean meantToRead = true;
		switch (tag) {
		case 2:
			this.success = r.readBool();
			break;
		case 3:
			CreditFailure reason;
			// Any code other than 0 yields a null reason. Because reason is optional, the message
			// stays initialized and the field is simply left out on the next write.
			switch (r.readEnum()) {
			case 0:
				reason = CreditFailure.NOT_ENOUGH_CREDIT;
				break;
			default:
				reason = null;
			}

			this.reason = reason;
			break;
		default:
			meantToRead = false;
		}
		return meantToRead;
	}

	@Override
	public final String toString() {
		MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 16);
		int flags = MessageSupport.formatFlags;
		return Logger.render(dispatcher);
	}
}
