/*
 * Asks to change an order's status as message 603, with a required order id and target status plus
 * an optional driver address, cancel reason, comment and cancellation-fee confirmation flag.
 * writeTo sends the two enums as integer codes and skips unset optional fields. readField maps
 * each number from 2 to 7 back, decoding the enums with fromCode. Unlike the other messages here,
 * toString renders through describe directly rather than through Logger.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.Address2;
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

public final class UpdateOrderStatusRequest implements Message2 {
    public EntityId orderId;
    public OrderStatus orderStatus;
    public Address2 driverAddress;
    /**
     * Sent as its integer code under field 5 and decoded with CancelReason.fromCode; null omits
     * the field.
     */
    public CancelReason reason;
    public String comment;
    /**
     * Defaults to false and is written under field 7 only when true, so false is what reading an
     * absent field leaves.
     */
    public boolean cancellationFeeConfirmed;

    public UpdateOrderStatusRequest() {
    }

    @
    Override // app.protocol.Message2
    public boolean isInitialized() {
        return this.orderId != null && this.orderStatus != null;
    }

    @
    Override // app.protocol.Message2
    public int getId() {
        return 603;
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
        // Any non-null class other than this one fails before the message id is written.
        if (collectionType != null && !collectionType.equals(UpdateOrderStatusRequest.class)) {
            throw new RuntimeException(String.valueOf(UpdateOrderStatusRequest.class) + " does not extends " + String.valueOf(collectionType));
        }
        writer.writeUInt(1, 603);
        // After the guard, collectionType is null or this class, so collectionType2 is always null
        // and all set fields are written.
        Class collectionType2 = (collectionType == null || !collectionType.equals(UpdateOrderStatusRequest.class)) ? collectionType : null;
        if (collectionType2 == null) {
            EntityId entityId = this.orderId;
            if (entityId == null) {
                // The id under field 1 is already written when this throws. The order id is
                // checked before the status, so it is the one reported when both are missing.
                throw new MissingFieldException("UpdateOrderStatusRequest", "orderId");
            }
            writer.writeMessage(2, nested, nested ? EntityId.class : null, entityId);
            OrderStatus orderStatus = this.orderStatus;
            if (orderStatus == null) {
                throw new MissingFieldException("UpdateOrderStatusRequest", "orderStatus");
            }
            // Only the status code is written; the enum object itself never goes to the writer.
            writer.writeInt(3, orderStatus.code);
            Address2 address2 = this.driverAddress;
            if (address2 != null) {
                writer.writeMessage(4, nested, nested ? Address2.class : null, address2);
            }
            CancelReason cancelReason = this.reason;
            if (cancelReason != null) {
                writer.writeInt(5, cancelReason.code);
            }
            String str = this.comment;
            if (str != null) {
                writer.writeString(6, str);
            }
            boolean z = this.cancellationFeeConfirmed;
            if (z) {
                writer.writeBool(7, z);
            }
        }
    }

    @
    Override // app.protocol.Message2
    public void describe(MessageBuilder builder, StateProvider params) {
        String str;
        builder.writeText("UpdateOrderStatusRequest{");
        // When params reports ready, only the type name and "..}" are written.
        if (params.isReady()) {
            str = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, params);
            // The asterisks mark the two fields that isInitialized requires.
            printer.printMessage(2, "orderId*", this.orderId);
            printer.printValue(this.orderStatus, 3, "orderStatus*");
            printer.printMessage(4, "driverAddress", this.driverAddress);
            printer.printValue(this.reason, 5, "reason");
            printer.printString(6, "comment", this.comment);
            printer.printValue(Boolean.valueOf(this.cancellationFeeConfirmed), 7, "cancellationFeeConfirmed");
            str = "}";
        }
        builder.writeText(str);
    }

    @
    Override // app.protocol.Message2
    public boolean readField(MessageReader reader, ExpandablePanel extensions, int field) throws IOException {
        switch (field) {
            case 2:
                this.orderId = (EntityId) reader.readMessage(extensions);
                return true;
            case 3:
                this.orderStatus = OrderStatus.fromCode(reader.readInt());
                return true;
            case 4:
                this.driverAddress = (Address2) reader.readMessage(extensions);
                return true;
            case 5:
                this.reason = CancelReason.fromCode(reader.readInt());
                return true;
            case 6:
                this.comment = reader.readString();
                return true;
            case 7:
                this.cancellationFeeConfirmed = reader.readBool();
                return true;
            // Field 1 and any number above 7 return false and leave every field unchanged.
            default:
                return false;
        }
    }

    public String toString() {
        int i = MessageSupport.FLAGS;
        MessageBuilder builder = new MessageBuilder();
        // Builds the text by calling describe with StateProvider.DEFAULT_MODE, so the output is
        // abbreviated whenever that mode reports ready.
        describe(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
