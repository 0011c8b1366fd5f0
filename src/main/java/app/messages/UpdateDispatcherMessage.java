/*
 * Wraps one required Dispatcher message as message 616, stored in field 3. writeTo emits the tag
 * and then the dispatcher, throwing MissingFieldException if it is null. readField accepts only
 * field 3, and appendFields prints the dispatcher according to the provider's state for field 3.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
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

public final class UpdateDispatcherMessage implements Message2 {

    public Dispatcher dispatcher;

    @Override
    public final boolean isValid() {
        return this.dispatcher != null;
    }

    @Override
    public final int getId() {
        return 616;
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
        if (extend == null || extend.equals(UpdateDispatcherMessage.class)) {
            output.writeInt32(1, 616);
            Class<?> extend2 = null;
            if (extend == null || extend.equals(UpdateDispatcherMessage.class)) {
                if (this.dispatcher == null) {
                    throw new MissingFieldException("UpdateDispatcherMessage", "dispatcher");
                }
                // The nested class is Dispatcher only when merging; otherwise null is passed.
                if (mergeNestedMessages) {
                    extend2 = Dispatcher.class;
                }
                // The dispatcher uses field number 3, and readField and the state lookup in
                // appendFields use the same number, so changing one means changing all three.
                output.writeMessage(3, mergeNestedMessages, extend2, this.dispatcher);
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(UpdateDispatcherMessage.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        builder.writeText("UpdateDispatcherMessage{");
        if (sp.isReady()) {
            builder.writeText("..}");
            return;
        }
        Dispatcher dispatcher = this.dispatcher;
        StateQuery query = sp.getState(3);
        // The dispatcher is printed unless its state is active. A null dispatcher is shown as null
        // only when the state is visible; otherwise it is omitted.
        if (!query.isActive() && (dispatcher != null || query.isVisible())) {
            builder.buffer.append("dispatcher*");
            builder.writeText("=");
            if (dispatcher == null) {
                builder.writeText("null");
            } else if (!query.isLoading()) {
                dispatcher.appendFields(builder, query.getState(240));
            } else {
                builder.writeText("{..}");
            }
        }
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) {
        // Only field 3 is recognised; every other number returns false.
        if (i != 3) {
            return false;
        }
        this.dispatcher = (Dispatcher) reader.readMessage(expandablePanel);
        return true;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to Logger.format with a MessageDispatcher3 wrapping this
        // message.
        MessageDispatcher3 source = new MessageDispatcher3(this, 28);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
