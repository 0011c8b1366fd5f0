/*
 * Request with type id 290 that names an order by EntityId and may also give the timestamp of the
 * last point already known. orderId is required: writeTo throws MissingFieldException when it is
 * null, isInitialized returns false, and the text form marks it with an asterisk. The timestamp is
 * written only when it is non-zero, so 0 and absence read back the same.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class RoutePointsRequest implements Message2 {
    public EntityId orderId;
    public long lastKnownPointTimestamp;

    @Override
    public int getId() {
        return 290;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel panel) throws MessageException {
        MessageSupport.merge(this, reader, panel);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter message, boolean inner, Class<?> target) throws IOException {
        // Only a null target or this exact class is accepted; any other class throws before
        // anything is written.
        if (target != null && !target.equals(RoutePointsRequest.class))
            throw new RuntimeException(RoutePointsRequest.class + " does not extends " + target);
        message.writeInt(1, 290);
        // After the guard above, this condition is always true, since the target is either null or
        // this class.
        if (!(target != null && target.equals(RoutePointsRequest.class)) ? target == null : true) {
            // The required check comes before the timestamp, so a missing orderId means this call
            // has written only the type id before it throws.
            if (this.orderId != null) {
                message.writeMessage(1, inner, !inner ? null : EntityId.class, this.orderId);
            } else {
                throw new MissingFieldException("RoutePointsRequest", "orderId");
            }
            if (this.lastKnownPointTimestamp != 0L) {
                message.writeLong(2, this.lastKnownPointTimestamp);
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int field) throws MessageException {
        switch (field) {
            case 1:
                // The cast throws ClassCastException if the nested message is not an EntityId.
                this.orderId = (EntityId) reader.readMessage(panel);
                break;
            case 2:
                this.lastKnownPointTimestamp = reader.readLong();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        MessageDispatcher3 dispatcher = new MessageDispatcher3(this, 6);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(dispatcher);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("RoutePointsRequest{");
        // When the policy reports ready, only RoutePointsRequest{..} is written.
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, policy);
            fieldPrinter.printField(1, "orderId*", this.orderId);
            fieldPrinter.printValue(this.lastKnownPointTimestamp, 2, "lastKnownPointTimestamp");
            builder.writeText("}");
        }
    }

    @Override
    public boolean isInitialized() {
        return this.orderId != null;
    }
}
