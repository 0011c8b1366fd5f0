/*
 * Extends User with an optional dispatcherId at field 2 and an integration flag at field 4, under
 * message id 240. writeTo sends a foreign superClass to User.writeTo. Otherwise it writes the id
 * and calls writeFields, which writes User's fields before its own. appendTo uses a
 * TextFieldPrinter to list both fields after the parent's text.
 */
package app.messages;

import app.logging.Logger;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.User;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.MessageReader;

public final class Dispatcher extends User {
	public EntityId dispatcherId;
	public boolean integration;

	public Dispatcher() {
	}

	@Override
	public void writeFields(MessageWriter w, boolean useTypes, Class superClass) throws IOException {
		if ((superClass != null && superClass.equals(Dispatcher.class)))
			superClass = null;

		super.writeFields(w, useTypes, superClass);

		if (superClass == null) {
			EntityId value = dispatcherId;
			if (value != null) {
				w.writeMessage(2, useTypes, useTypes ? EntityId.class : null, value);
			}
		}

		if (superClass == null) {
			boolean value = integration;
			// Only true is written. A false flag leaves field 4 absent, so parseField never runs
			// for it and the field keeps its default of false.
			if (value) {
				w.writeBoolean(4, value);
			}
		}
	}

	@Override
	public boolean hasRequiredFields() {
		return true;
	}

	@Override
	public int getId() {
		return 240;
	}

	@Override
	public void writeTo(MessageWriter w, boolean useTypes, Class superClass) throws IOException {
		if (superClass != null && !superClass.equals(Dispatcher.class))
			super.writeTo(w, useTypes, superClass);
		else {
			// field 1 carries the message type id
			w.writeInt(1, 240);
			// superClass is null or Dispatcher here, and writeFields turns Dispatcher into null,
			// so both the parent's fields and this class's own fields are written.
			writeFields(w, useTypes, superClass);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("Dispatcher{");
		if (state.isReady())
			output.writeText("..}");
		else {
			super.appendTo(output, state);
			TextFieldPrinter f = Formatter.startFields(output, ", ", output, state);
			/* 1 */f.appendMessage(2, "dispatcherId", dispatcherId);
			/* 2 */f.appendValue(integration, 4, "integration");
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) throws IOException {
		switch (fieldNumber) {
			case 2:
				dispatcherId = (EntityId)r.readMessage(c);
				return true;
			case 4:
				integration = r.readBoolean();
				return true;
		}
		// Numbers other than 2 and 4 go to User.parseField.
		return super.parseField(r, c, fieldNumber);
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageDispatcher(this, 11));
	}
}
