/*
 * Request with type id 503 that carries a required order id plus an optional proposal id,
 * passenger, order details, manual-assign flag and driver with estimation. writeTo emits the type
 * id under field 1 and then fields 2, 3, 4, 5, 7 and 8; number 6 is neither written nor read here.
 * readField decodes those same numbers and returns false for any other. isInitialized depends only
 * on orderId.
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

public final class UpdateOrderDispatchRequest implements Message2 {
    public EntityId orderId;
    public EntityId proposalId;
    public Passenger passenger;
    public OrderDetails orderDetails;
    public DriverWithEstimation manualAssignDriver;

    public boolean manualAssign;

    @Override
    public int getId() {
        return 503;
    }

    @Override
    public boolean isInitialized() {
        return this.orderId != null;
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
    public void writeTo(MessageWriter writer, boolean inner, Class<?> target2) throws IOException {
        // Only a null target or this exact class is accepted; any other class throws before
        // anything is written.
        if (target2 != null && !target2.equals(UpdateOrderDispatchRequest.class))
            throw new RuntimeException(UpdateOrderDispatchRequest.class + " does not extends " + target2);
        writer.writeInt(1, 503);
        // After the guard above, this condition is always true, since the target is either null or
        // this class.
        if (!(target2 != null && target2.equals(UpdateOrderDispatchRequest.class)) ? target2 == null : true) {
            // orderId is checked first, so a null orderId throws before any optional field is
            // written.
            if (this.orderId != null) {
                writer.writeMessage(2, inner, !inner ? null : EntityId.class, this.orderId);
            } else {
                throw new MissingFieldException("UpdateOrderDispatchRequest", "orderId");
            }
            if (this.proposalId != null) {
                writer.writeMessage(3, inner, !inner ? null : EntityId.class, this.proposalId);
            }
            if (this.passenger != null) {
                writer.writeMessage(4, inner, !inner ? null : Passenger.class, this.passenger);
            }
            if (this.orderDetails != null) {
                writer.writeMessage(5, inner, !inner ? null : OrderDetails.class, this.orderDetails);
            }
            // The flag is written only when true, so false and absent both read back as false.
            if (this.manualAssign) {
                writer.writeBoolean(7, this.manualAssign);
            }
            if (this.manualAssignDriver != null) {
                // manualAssignDriver is written whether or not manualAssign is set; the two fields
                // are independent in the encoding.
                writer.writeMessage(8, inner, !inner ? null : DriverWithEstimation.class, this.manualAssignDriver);
            }
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel panel, int fieldNumber) throws MessageException {
        switch (fieldNumber) {
            case 2:
                this.orderId = (EntityId) reader.readMessage(panel);
                break;
            case 3:
                this.proposalId = (EntityId) reader.readMessage(panel);
                break;
            case 4:
                this.passenger = (Passenger) reader.readMessage(panel);
                break;
            case 5:
                this.orderDetails = (OrderDetails) reader.readMessage(panel);
                break;
            case 7:
                // Field 7 is decoded with readBoolean, matching the writeBoolean used for it in
                // writeTo.
                this.manualAssign = reader.readBoolean();
                break;
            case 8:
                this.manualAssignDriver = (DriverWithEstimation) reader.readMessage(panel);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The formatter receives this message with index 8, and Logger.render builds the string
        // from it.
        MessageFormatter formatter = new MessageFormatter(this, 8);
        // loads MessageSupport's static state
        int flags = MessageSupport.flags;
        return Logger.render(formatter);
    }

    @Override
    public void appendFields(MessageBuilder builder, StateProvider policy) {
        builder.writeText("UpdateOrderDispatchRequest{");
        // When the policy reports ready, only UpdateOrderDispatchRequest{..} is written.
        if (policy.isReady()) {
            builder.writeText("..}");
        } else {
            TextFieldPrinter fieldPrinter = new TextFieldPrinter(builder, policy);
            fieldPrinter.printField(2, "orderId*", this.orderId);
            fieldPrinter.printField(3, "proposalId", this.proposalId);
            fieldPrinter.printField(4, "passenger", this.passenger);
            fieldPrinter.printField(5, "orderDetails", this.orderDetails);
            fieldPrinter.printValue(this.manualAssign, 7, "manualAssign");
            fieldPrinter.printField(8, "manualAssignDriver", this.manualAssignDriver);
            builder.writeText("}");
        }
    }
}
