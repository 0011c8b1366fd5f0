/*
 * Extends User with one optional supervisorId under tag 1 and type id 278. writeFields, describeTo
 * and readField each combine the superclass's handling with this field. writeTo hands the whole
 * write to the superclass when a different extension class is requested. describeTo decides from
 * the StateProvider state for tag 1 whether the id is shown, elided or expanded.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.User;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class Supervisor extends User {
    public EntityId supervisorId;

    @Override
    public final void writeFields(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        // Naming this class is handled as no extension, so both the superclass and the check below
        // see null.
        if (extension != null && extension.equals(Supervisor.class)) {
            extension = null;
        }
        // Superclass fields are written before supervisorId.
        super.writeFields(writer, withTypes, extension);
        if (extension == null) {
            // supervisorId is optional: a null value is skipped without throwing.
            if (supervisorId != null)
                writer.writeMessage(1, withTypes, withTypes ? EntityId.class : null, supervisorId);
        }
    }

    @Override
    public final int getId() {
        return 278;
    }

    @Override
    public final boolean isInitialized() {
        // Returns true regardless of the field values.
        return true;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class extension) throws IOException {
        if (extension != null && !(extension.equals(Supervisor.class))) {
            // For another class, the superclass writeTo does the work, and this class's id and
            // field are not written here.
            super.writeTo(writer, withTypes, extension);
        } else {
            writer.writeInt(1, getId());
            writeFields(writer, withTypes, extension);
        }
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("Supervisor{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            // The superclass text comes first, followed by ", " and then supervisorId.
            super.describeTo(builder, provider);
            builder.writeText(", ");
            StateQuery state = provider.getState(1);
            // The field is shown only when its state is not active, and only if it has a value or
            // the state says it is visible. A null id with an invisible state prints nothing.
            if (!state.isActive() && (supervisorId != null || state.isVisible())) {
                builder.buffer.append("supervisorId");
                builder.writeText("=");
                // A null id that is visible prints "null".
                if (supervisorId == null) {
                    builder.writeText("null");
                } else if (!state.isLoading()) {
                    // A present id is expanded through its own describeTo, using the nested state
                    // taken from getState(5).
                    supervisorId.describeTo(builder, state.getState(5));
                } else {
                    builder.writeText("{..}");
                }
            }
            builder.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader stream, ExpandablePanel messageFactory, int nextTag) throws IOException {
        switch (nextTag) {
            case 1: {
                supervisorId = (EntityId) stream.readMessage(messageFactory);
                return true;
            }
            default:
                // Tags other than 1 go to the superclass so that the User fields are still read.
                return super.readField(stream, messageFactory, nextTag);
        }
    }

    @Override
    public final String toString() {
        MessageDispatcher3 formatter = new MessageDispatcher3(this, 19);
        int marker = MessageSupport.marker;
        return Logger.format(formatter);
    }
}
