/*
 * Reports an order's status change as message 602, with a required order id and status, an
 * optional dispatcher-action flag and an optional event message. writeTo writes the order id, then
 * the status as its integer code, then the optional fields only when they are set. readField
 * reverses this per field number, turning the code back into an OrderStatus through fromCode.
 * isInitialized and writeTo require the same two fields.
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

public final class UpdateOrderStatusMessage implements Message2 {
    public EntityId orderId;
    public OrderStatus orderStatus;
    /**
     * Defaults to false and is written under field 5 only when true, so false comes back from an
     * absent field.
     */
    public boolean dispatcherActionRequired;
    public OrderEvent event;

    public UpdateOrderStatusMessage() {
    }

    @
    Override // app.protocol.Message2
    public boolean isInitialized() {
        return this.orderId != null && this.orderStatus != null;
    }

    @
    Override // app.protocol.Message2
    public int getId() {
        return 602;
    }

    @
    Override // app.protocol.Message2
    public void readFrom(MessageReader reader, ExpandablePanel extensions) throws MessageException {
        MessageSupport.readFrom(this, reader, extensions);
    }

    @
    Override // app.protocol.Message2
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.appendTo(this, builder);
        return builder;
    }

    @
    Override // app.protocol.Message2
    public void writeTo(MessageWriter writer, boolean nested, Class collectionType) throws IOException {
        if (collectionType != null && !collectionType.equals(UpdateOrderStatusMessage.class)) {
            throw new RuntimeException(String.valueOf(UpdateOrderStatusMessage.class) + " does not extends " + String.valueOf(collectionType));
        }
        writer.writeUInt(1, 602);
        // After the guard, collectionType is null or this class, so collectionType2 is always null
        // and the body is always written.
        Class collectionType2 = (collectionType == null || !collectionType.equals(UpdateOrderStatusMessage.class)) ? collectionType : null;
        if (collectionType2 == null) {
            EntityId entityId = this.orderId;
            if (entityId == null) {
                // The order id is checked first, so a message missing both required fields reports
                // orderId.
                throw new MissingFieldException("UpdateOrderStatusMessage", "orderId");
            }
            writer.writeMessage(2, nested, nested ? EntityId.class : null, entityId);
            OrderStatus orderStatus = this.orderStatus;
            if (orderStatus == null) {
                throw new MissingFieldException("UpdateOrderStatusMessage", "orderStatus");
            }
            // The status travels as its integer code under field 3, and readField decodes it with
            // OrderStatus.fromCode.
            writer.writeInt(3, orderStatus.code);
            boolean z = this.dispatcherActionRequired;
            if (z) {
                writer.writeBool(5, z);
            }
            OrderEvent orderEvent = this.event;
            if (orderEvent != null) {
                writer.writeMessage(6, nested, nested ? OrderEvent.class : null, orderEvent);
            }
        }
    }

    @
    Override // app.protocol.Message2
    public void describe(MessageBuilder builder, StateProvider params) {
        String str;
        builder.writeText("UpdateOrderStatusMessage{");
        // When params reports ready, no fields are printed and "..}" closes the text.
        if (params.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, params);
            printer.printMessage(2, "orderId*", this.orderId);
            // The asterisks mark the fields that isInitialized requires.
            printer.printValue(this.orderStatus, 3, "orderStatus*");
            printer.printValue(Boolean.valueOf(this.dispatcherActionRequired), 5, "dispatcherActionRequired");
            printer.printMessage(6, "event", this.event);
            str = "}";
        }
        builder.writeText(str);
    }

    @
    Override // app.protocol.Message2
    public boolean readField(MessageReader reader, ExpandablePanel extensions, int field) throws MessageException {
        switch (field) {
            case 2:
                this.orderId = (EntityId) reader.readMessage(extensions);
                return true;
            case 3:
                this.orderStatus = OrderStatus.fromCode(reader.readInt());
                return true;
            // writeTo never writes field 4, and readField treats it like any unknown number by
            // returning false.
            case 4:
            default:
                return false;
            case 5:
                this.dispatcherActionRequired = reader.readBool();
                return true;
            case 6:
                this.event = (OrderEvent) reader.readMessage(extensions);
                return true;
        }
    }

    public String toString() {
        // The text comes from Logger.format over a MessageFormatter wrapping this message.
        MessageFormatter formatter = new MessageFormatter(this, 13);
        int i = MessageSupport.FLAGS;
        return Logger.format(formatter);
    }
}
