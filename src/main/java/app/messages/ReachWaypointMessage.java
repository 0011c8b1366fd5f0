/*
 * Carries an order id, a waypoint index and an optional address as message 418. writeTo emits the
 * tag and then fields 1 to 3, throwing MissingFieldException if the order id or the index is null.
 * readField maps those three numbers back, and appendFields prints them with the two required
 * fields starred.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Address2;
import app.payment3.EntityId;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class ReachWaypointMessage implements Message2 {

    public EntityId orderId;
    /**
     * Boxed and checked only for null, so index 0 is present and written, unlike the zero-skipped
     * primitives in other messages.
     */
    public Integer waypointIndex;
    public Address2 driverAddress;

    @Override
    public final boolean isValid() {
        // driverAddress may be absent.
        return this.orderId != null && this.waypointIndex != null;
    }

    @Override
    public final int getId() {
        return 418;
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
        if (extend == null || extend.equals(ReachWaypointMessage.class)) {
            output.writeInt32(1, 418);
            Class<?> extend2 = null;
            if (extend == null || extend.equals(ReachWaypointMessage.class)) {
                // The order id is checked and written before the index, so a null index throws
                // with field 1 already in the output.
                if (this.orderId == null) {
                    throw new MissingFieldException("ReachWaypointMessage", "orderId");
                }
                output.writeMessage(1, mergeNestedMessages, mergeNestedMessages ? EntityId.class : null, this.orderId);
                if (this.waypointIndex == null) {
                    throw new MissingFieldException("ReachWaypointMessage", "waypointIndex");
                }
                output.writeInt32(2, this.waypointIndex);
                Address2 address2 = this.driverAddress;
                // A null address writes nothing for field 3. When merging, Address2 is passed as
                // the nested class.
                if (address2 != null) {
                    if (mergeNestedMessages) {
                        extend2 = Address2.class;
                    }
                    output.writeMessage(3, mergeNestedMessages, extend2, address2);
                    return;
                }
                return;
            }
            return;
        }
        throw new RuntimeException(StringUtils.concat(String.valueOf(ReachWaypointMessage.class), " does not extends ", String.valueOf(extend)));
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider sp) {
        String str;
        builder.writeText("ReachWaypointMessage{");
        // A ready provider prints ReachWaypointMessage{..}.
        if (sp.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter tfp = new TextFieldPrinter(builder, sp);
            tfp.writeMessageField(1, "orderId*", this.orderId);
            tfp.writeField(this.waypointIndex, 2, "waypointIndex*");
            tfp.writeMessageField(3, "driverAddress", this.driverAddress);
            str = "}";
        }
        builder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel expandablePanel, int i) throws MessageException {
        // Field 1 sets orderId, 2 sets waypointIndex and 3 sets driverAddress; other numbers
        // return false.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                this.driverAddress = (Address2) reader.readMessage(expandablePanel);
            } else {
                this.waypointIndex = Integer.valueOf(reader.readInt32());
            }
        } else {
            this.orderId = (EntityId) reader.readMessage(expandablePanel);
        }
        return true;
    }

    @Override
    public final String toString() {
        // Formatting is delegated to Logger.format with a PayloadWriter wrapping this message.
        PayloadWriter source = new PayloadWriter(this, 28);
        int flags = MessageSupport.flags;
        return Logger.format(source);
    }
}
