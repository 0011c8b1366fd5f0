/*
 * Wraps a single required order identifier as a message with type number 914, read from and
 * written to field 2. Writing emits the type number as field 1 and then the identifier. It throws
 * MissingFieldException when the identifier is null, which is the same condition hasRequiredFields
 * checks. print renders the identifier according to the per-field state a StateProvider supplies.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class CancellationInfoRequest implements Message2 {

    public EntityId orderId;

    public final int getId() {
        return 914;
    }

    public final void read(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.readMessage(this, reader, expandablePanel);
    }

    /**
     * Every field number except 2 returns false and is not consumed; a repeated field 2 replaces
     * the earlier identifier.
     */
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int field) {
        if (field != 2) {
            return false;
        }
        this.orderId = (EntityId)reader.readMessage(expandablePanel);
        return true;
    }

    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendMessage(this, messageBuilder);
        return messageBuilder;
    }

    public final void write(MessageWriter writer, boolean asField, Class model) throws IOException {
        // Only null or this exact class passes, so the identifier is written on every call that
        // does not throw.
        if((model != null) && (!model.equals(CancellationInfoRequest.class))) {
            throw new RuntimeException((String.valueOf(CancellationInfoRequest.class) + " does not extends " + String.valueOf(model)));
        }
        writer.writeInt(1, 914);
        // The own fields are written when no model or this exact type is requested.
        if((model != null) && (model.equals(CancellationInfoRequest.class))) {
            model = null;
        }
        if(model == null) {
            if(orderId == null) {
                // By this point the type number is already in the writer's output.
                throw new MissingFieldException("CancellationInfoRequest", "orderId");
            }
            writer.writeMessage(2, asField, (!asField) ? (Class)null : EntityId.class ,orderId);
        }
    }

    public final boolean hasRequiredFields() {
        return (orderId != null);
    }

    public final void print(MessageBuilder out, StateProvider metadata) {
        out.append("CancellationInfoRequest{");
        // A ready provider abbreviates the output to CancellationInfoRequest{..}.
        if(metadata.isReady()) {
            out.append("..}");
            return;
        }
        EntityId orderId = this.orderId;
        StateQuery orderIdState = metadata.getState(2);
        // The identifier is shown only when its state is not active and it is set or marked
        // visible. For example, a null identifier with a visible state prints orderId*=null, and a
        // set one whose state is loading prints orderId*={..}.
        if((!orderIdState.isActive()) && ((orderId != null) || (orderIdState.isVisible()))) {
            out.buffer.append("orderId*");
            out.append("=");
            if(orderId == null) {
                out.append("null");
            } else if(!orderIdState.isLoading()) {
                orderId.print(out, orderIdState.getState(5));
            } else {
                out.append("{..}");
            }
        }
        out.append("}");
    }

    public final String toString() {
        MessageBuilder out = new MessageBuilder();
        print(out, StateProvider.DEFAULT_MODE);
        return out.toString();
    }
}
