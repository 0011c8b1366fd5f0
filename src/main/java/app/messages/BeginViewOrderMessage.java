/*
 * Carries a single required order id as message 510. writeTo writes the tag and then the order id
 * as nested field 2, throwing MissingFieldException if the id is null. readField accepts only
 * field 2. appendFields prints the field by hand, asking the provider's state for field 2 whether
 * to show, hide or collapse it.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class BeginViewOrderMessage implements Message2 {

    public EntityId orderId;

    @Override
    public final boolean isValid() {
        return this.orderId != null;
    }

    @Override
    public final int getId() {
        return 510;
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.mergeFrom(this, reader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendUnknownFields(MessageBuilder builder) {
        MessageSupport.appendUnknownFields(this, builder);
        return builder;
    }

    @Override
    public final void writeTo(MessageWriter output, boolean mergeNestedMessages, Class<?> extend) throws IOException {
        // Only null or this exact class is accepted; any other extend reaches the throw at the
        // end.
        if (extend == null || extend.equals(BeginViewOrderMessage.class)) {
            output.writeInt32(1, 510);
            Class<?> extend2 = null;
            if (extend == null || extend.equals(BeginViewOrderMessage.class)) {
                if (this.orderId == null) {
                    throw new MissingFieldException("BeginViewOrderMessage", "orderId");
                }
                // When merging, the nested id is written with EntityId as its class; otherwise
                // null is passed.
                if (mergeNestedMessages) {
                    extend2 = EntityId.class;
                }
                output.writeMessage(2, mergeNestedMessages, extend2, this.orderId);
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(BeginViewOrderMessage.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        builder.writeText("BeginViewOrderMessage{");
        if (sp.isReady()) {
            builder.writeText("..}");
            return;
        }
        EntityId orderId = this.orderId;
        StateQuery query = sp.getState(2);
        // The field is printed unless its state is active. A null orderId appears only when the
        // state is visible; otherwise the entry is dropped and the output is just
        // BeginViewOrderMessage{}.
        if (!query.isActive() && (orderId != null || query.isVisible())) {
            builder.buffer.append("orderId*");
            builder.writeText("=");
            if (orderId == null) {
                builder.writeText("null");
            } else if (!query.isLoading()) {
                orderId.appendFields(builder, query.getState(5));
            } else {
                builder.writeText("{..}");
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) {
        // Any field number other than 2 is reported as unknown by returning false.
        if (i != 2) {
            return false;
        }
        this.orderId = (EntityId) reader.readMessage(expandablePanel);
        return true;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to Logger.format with a MessageDispatcher2 wrapping this
        // message.
        MessageDispatcher2 source = new MessageDispatcher2(this, 13);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
