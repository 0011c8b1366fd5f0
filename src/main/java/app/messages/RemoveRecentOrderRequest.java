/*
 * Asks for one order to be removed, carrying only its required EntityId. writeFields writes the
 * type id and then the id as a nested message, throwing when it is null. describeFields prints
 * that one field by hand through the StateProvider instead of using a TextFieldPrinter.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class RemoveRecentOrderRequest implements Message2 {

    public EntityId orderId; // 2

    @Override
    public final boolean hasRequiredFields() {
        return orderId != null;
    }

    @Override
    public final int getId() {
        return 285;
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
        if (limitClass != null && !limitClass.equals(RemoveRecentOrderRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(RemoveRecentOrderRequest.class), " does not extends ", String.valueOf(limitClass)));
        }
        writer.writeInt(1, getId());
        // limitClass is now null or this class, and this step makes it null, so orderId is always
        // reached.
        if (limitClass != null && limitClass.equals(RemoveRecentOrderRequest.class)) limitClass = null;
        if (limitClass == null) {
            EntityId value = orderId;
            if (value != null) {
                // When optimize is true, EntityId.class is passed as the nested limit class;
                // otherwise null is passed.
                writer.writeMessage(2, optimize, optimize ? EntityId.class : null, value);
            } else {
                throw new MissingFieldException("RemoveRecentOrderRequest", "orderId");
            }
        }
    }

    @Override
    public final void describeFields(MessageBuilder buffer, StateProvider mode) {
        buffer.writeText("RemoveRecentOrderRequest{");
        if (mode.isReady()) {
            buffer.writeText("..}");
            return;
        }
        EntityId writer = orderId;
        // The state for field number 2 decides whether orderId is printed and how.
        StateQuery caph = mode.getState(2);
        // The field is skipped while its state is active; otherwise it prints when set, or when
        // the state is visible even if the value is null.
        if (!caph.isActive() && (writer != null || caph.isVisible())) {
            buffer.text.append("orderId*");
            buffer.writeText("=");
            if (writer == null) {
                buffer.writeText("null");
            } else if (caph.isLoading()) {
                buffer.writeText("{..}");
            } else {
                // The nested fields are described under a further state taken from this field's
                // state.
                writer.describeFields(buffer, caph.getState(5));
            }
        }
        buffer.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel cph, int fieldNumber) {
        switch(fieldNumber) {
            case 2: {
                orderId = (EntityId) reader.readMessage(cph);
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // reading the static field loads MessageSupport first
        int flags = MessageSupport.flags;
        MessageBuilder buffer = new MessageBuilder();
        // Renders text straight through describeFields with the default mode instead of going
        // through Logger.format.
        describeFields(buffer, StateProvider.DEFAULT_MODE);
        return buffer.toString();
    }
}
