/*
 * A message holding one required entity id, orderId, under field number 2, with type number 511.
 * appendFields renders it by hand using the provider's state query for key 2, and readField
 * accepts field 2 alone. writeTo refuses to produce output without the id, matching isInitialized.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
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
import app.util.StringUtils;
import java.io.IOException;

public final class EndViewOrderMessage implements Message2 {
    public EntityId orderId;

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        String text;
        builder.writeText("EndViewOrderMessage{");
        // When the provider reports ready, the field is not printed and the output is
        // "EndViewOrderMessage{..}".
        if (provider.isReady()) {
            text = "..}";
        } else {
            EntityId orderId = this.orderId;
            StateQuery query = provider.getState(2);
            // An active query hides the field entirely. A null id is printed as "orderId*=null"
            // only when the query reports visible.
            if (!query.isActive()) {
                if (orderId != null || query.isVisible()) {
                    builder.buffer.append("orderId*");
                    builder.writeText("=");
                    if (orderId == null) {
                        builder.writeText("null");
                    } else {
                        if (!query.isLoading()) {
                            // The nested id renders with the sub-state returned for key 5. While
                            // the query is loading, "{..}" is printed in its place.
                            orderId.appendFields(builder, query.getState(5));
                        } else {
                            builder.writeText("{..}");
                        }
                    }
                }
            }
            text = "}";
        }
        builder.writeText(text);
    }

    @Override
    public final int getId() {
        return 511;
    }

    @Override
    public final boolean isInitialized() {
        // Complete only with orderId set, consistent with the "*" marker in the text form and the
        // MissingFieldException in writeTo.
        return this.orderId != null;
    }

    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int i) {
        // Every number except 2 returns false, since the class has no parent to delegate to. A
        // repeated field 2 overwrites the earlier id.
        if (i != 2) {
            return false;
        }
        this.orderId = (EntityId) reader.readMessage(context);
        return true;
    }

    @Override
    public final String toString() {
        MessageSerializer serializer = new MessageSerializer(this, 4);
        int init = MessageSupport.INIT;
        return Logger.describe(serializer);
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean withTypes, Class cls) throws IOException {
        boolean skipFields;
        EntityId orderId;
        Class type;
        // Only null or this exact class is accepted; any other class is rejected with the
        // RuntimeException below.
        if (cls == null || cls.equals(EndViewOrderMessage.class)) {
            writer.writeInt(1, 511);
            if (cls == null || cls.equals(EndViewOrderMessage.class)) {
                skipFields = false;
            } else {
                skipFields = true;
            }
            if (!skipFields) {
                orderId = this.orderId;
                // When this throws, the type number 511 has already been written under tag 1.
                if (orderId == null) {
                    throw new MissingFieldException("EndViewOrderMessage", "orderId");
                }
                // The class object is passed along only when withTypes is true.
                if (withTypes) {
                    type = EntityId.class;
                } else {
                    type = null;
                }
                writer.writeMessage(2, withTypes, type, orderId);
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(EndViewOrderMessage.class), " does not extends ", String.valueOf(cls)));
    }
}
