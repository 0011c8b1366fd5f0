/*
 * Extends User with one optional dealerId under field id 1 and type id 243. writeTo writes the
 * type id and then calls writeFields, which lets User write its fields before adding dealerId. A
 * foreign base class is handed to User.writeTo instead. readField handles id 1 itself and passes
 * every other id to User. describeTo prints User's description first and then dealerId.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.User;
import app.proto3.MessageReader;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class Dealer extends User {

    /**
     * Optional: when null it is simply not written.
     */
    public EntityId dealerId;

    @Override
    public void writeFields(MessageWriter writer,
                            boolean aligned,
                            Class baseClass) throws IOException {
        // A base class naming Dealer is cleared here, so the parent also receives null.
        if (baseClass != null && baseClass.equals(Dealer.class)) {
            baseClass = null;
        }
        // The parent's fields are written first, so they come before dealerId in the output.
        super.writeFields(writer, aligned, baseClass);

        // If writeFields is called directly with some other base class, only the parent's handling
        // applies and dealerId is left out.
        if (baseClass == null) {
            if (dealerId != null) {
                writer.writeMessage(1, aligned, aligned ? EntityId.class : null, dealerId);
            }
        }
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so this returns true whatever the field values.
        return true;
    }

    @Override
    public int getId() {
        return 243;
    }

    @Override
    public void writeTo(MessageWriter writer,
                        boolean aligned,
                        Class baseClass) throws IOException {
        // For a different base class the whole write, type id included, is left to User.writeTo,
        // so 243 is not written.
        if (baseClass != null && !baseClass.equals(Dealer.class)) {
            super.writeTo(writer, aligned, baseClass);
        } else {
            writer.writeInt(1, 243);
            writeFields(writer, aligned, baseClass);
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("Dealer{");
        if (state.isReady()) {
            message.append("..}");
        } else {
            super.describeTo(message, state);
            message.append(", ");
            EntityId value = dealerId;
            StateQuery state2 = state.getState(1);
            // The field is skipped when its state is active, or when it is null and the state is
            // not visible. For example, a null value under a visible, inactive state prints
            // "dealerId=null".
            if (state2.isActive() || value == null && !state2.isVisible()) {
                // Skip
            } else {
                message.buffer.append("dealerId");
                message.append("=");
                if (value == null) {
                    message.append("null");
                } else {
                    // A loading state prints "{..}" instead of the nested description. Otherwise
                    // the entity describes itself under getState(5) of the field's state.
                    if (state2.isLoading()) {
                        message.append("{..}");
                    } else {
                        value.describeTo(message, state2.getState(5));
                    }
                }
            }
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int id) throws IOException {
        switch (id) {
            case 1:
                dealerId = (EntityId) reader.readMessage(extensions);
                return true;
            default:
                // Ids other than 1 go to User.readField, and its result is returned as this
                // method's result.
                return super.readField(reader, extensions, id);
        }
    }

    @Override
    public String toString() {
        MessageDispatcher dispatchedStringifiers = new MessageDispatcher(this, 9);
        return Logger.render(dispatchedStringifiers);
    }
}
