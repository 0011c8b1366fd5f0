/*
 * Extends User with an optional adminId, written after the inherited fields under message id 242.
 * writeTo hands a foreign superClass to User.writeTo. Otherwise it writes the id and calls
 * writeFields, which writes the parent's fields first and then adminId. parseField and appendTo
 * likewise handle adminId and include or fall back to User's handling.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.User;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.MessageReader;

public final class Admin extends User {
	public EntityId adminId;

	public Admin() {
	}

	@Override
	public void writeFields(MessageWriter w, boolean useTypes, Class superClass) throws IOException {
		// When writeTo passes null or Admin, this makes superClass null, so both User's fields and
		// adminId are written.
		if ((superClass != null && superClass.equals(Admin.class)))
			superClass = null;

		super.writeFields(w, useTypes, superClass);

		if (superClass == null) {
			EntityId value = adminId;
			if (value != null) {
				w.writeMessage(1, useTypes, useTypes ? EntityId.class : null, value);
			}
		}
	}

	@Override
	public boolean hasRequiredFields() {
		// adminId is optional, so this check always passes.
		return true;
	}

	@Override
	public int getId() {
		return 242;
	}

	@Override
	public void writeTo(MessageWriter w, boolean useTypes, Class superClass) throws IOException {
		if (superClass != null && !superClass.equals(Admin.class))
			super.writeTo(w, useTypes, superClass);
		else {
			// field 1 carries the message type id
			w.writeInt(1, 242);
			writeFields(w, useTypes, superClass);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("Admin{");
		if (state.isReady())
			output.writeText("..}");
		else {
			StateQuery s = null;
			Object value;

			super.appendTo(output, state);
			output.writeText(", ");

			s = state.getState(1);
			value = adminId;
			// The field is skipped when isActive() is true, or when adminId is null and
			// isVisible() is false.
			if (!s.isActive() && (value != null || s.isVisible())) {
				output.buffer.append("adminId");
				output.writeText("=");
				if (value == null)
					output.writeText("null");
				else if (!s.isLoading())
					((EntityId) value).appendTo(output, s.getState(5));
				else
					output.writeText("{..}");
			}

			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) throws IOException {
		switch (fieldNumber) {
			case 1:
				adminId = (EntityId)r.readMessage(c);
				return true;
		}
		// Numbers other than 1 go to User.parseField, which decides the result.
		return super.parseField(r, c, fieldNumber);
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageDispatcher2(this, 7));
	}
}
