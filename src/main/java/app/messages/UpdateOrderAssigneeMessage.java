/*
 * Links an order to an optional passenger-side and an optional driver-side assignee, each held as
 * a nested EntityId. writeFields writes the type id, the required order id and whichever assignees
 * are set. readField replaces the matching member with a newly read nested message. Only orderId
 * is required, so a message with both assignees null is still complete.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class UpdateOrderAssigneeMessage implements Message2 {

    public EntityId orderId; // 2
    /**
     * Null means no passenger assignee: writeFields then leaves it out, and hasRequiredFields
     * ignores it, as it does driverAssigneeId.
     */
    public EntityId passengerAssigneeId; // 3
    public EntityId driverAssigneeId; // 4

    @Override
    public final boolean hasRequiredFields() {
        return orderId != null;
    }

    @Override
    public final int getId() {
        return 512;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel cph) throws MessageException {
        MessageSupport.merge(this, reader, cph);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder buffer) {
        MessageSupport.encode(this, buffer);
        return buffer;
    }

    @Override
    public final void writeFields(MessageWriter writer, boolean optimize, Class limitClass) throws IOException {
        // Rejects any limit class other than this one before the id is written.
        if (limitClass != null && !limitClass.equals(UpdateOrderAssigneeMessage.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateOrderAssigneeMessage.class), " does not extends ", String.valueOf(limitClass)));
        }
        writer.writeInt(1, getId());
        // limitClass is now null or this class, and this step makes it null, so the fields are
        // always written.
        if (limitClass != null && limitClass.equals(UpdateOrderAssigneeMessage.class)) limitClass = null;
        if (limitClass == null) {
            EntityId value = orderId;
            if (value != null) {
                writer.writeMessage(2, optimize, optimize ? EntityId.class : null, value);
            } else {
                // Thrown after only the id is written; neither assignee is reached.
                throw new MissingFieldException("UpdateOrderAssigneeMessage", "orderId");
            }
            // The same local is reused for each EntityId member, and each is written under its own
            // number with the same optimize handling.
            value = passengerAssigneeId;
            if (value != null) {
                writer.writeMessage(3, optimize, optimize ? EntityId.class : null, value);
            }
            value = driverAssigneeId;
            if (value != null) {
                writer.writeMessage(4, optimize, optimize ? EntityId.class : null, value);
            }
        }
    }

    @Override
    public final void describeFields(MessageBuilder buffer, StateProvider mode) {
        buffer.writeText("UpdateOrderAssigneeMessage{");
        // When the mode reports ready, the output is "UpdateOrderAssigneeMessage{..}".
        if (mode.isReady()) {
            buffer.writeText("..}");
            return;
        }
        TextFieldPrinter writer = new TextFieldPrinter(buffer, mode);
        writer.printMessage(2, "orderId*", orderId);
        writer.printMessage(3, "passengerAssigneeId", passengerAssigneeId);
        writer.printMessage(4, "driverAssigneeId", driverAssigneeId);
        buffer.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel cph, int fieldNumber) {
        switch(fieldNumber) {
            case 2: {
                // Each case reads a nested message with the same cph and casts it to EntityId,
                // replacing any earlier value.
                orderId = (EntityId) reader.readMessage(cph);
                return true;
            }
            case 3: {
                passengerAssigneeId = (EntityId) reader.readMessage(cph);
                return true;
            }
            case 4: {
                driverAssigneeId = (EntityId) reader.readMessage(cph);
                return true;
            }
        }
        // Any other field number returns false and leaves all three ids unchanged.
        return false;
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format over a formatter that wraps this message.
        MessageFormatter formatter = new MessageFormatter(this, 6);
        // reading the static field loads MessageSupport first
        int flags = MessageSupport.flags;
        return Logger.format(formatter);
    }
}
