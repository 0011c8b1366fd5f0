/*
 * Carries a response with a required orderId and confirmationId and an optional
 * OrderPreparationData, under type id 1503. writeTo emits the type id under tag 1 and then fields
 * 1 to 3 in order. readField fills the same fields from ids 1 to 3, and describeTo prints them
 * with the required names starred. mergeFrom and appendTo hand this object to MessageSupport.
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

public final class PrepareOrderCustomerResponse implements Message2 {

    public EntityId orderId;
    public EntityId confirmationId;
    /**
     * Optional: it is not checked by isInitialized and is written only when present.
     */
    public OrderPreparationData orderPreparationData;

    @Override
    public boolean isInitialized() {
        // Both ids are required; orderPreparationData may be null.
        return orderId != null
                && confirmationId != null;
    }

    @Override
    public int getId() {
        return 1503;
    }

    @Override
    public void mergeFrom(MessageReader reader,
                          ExpandablePanel extensions)
            throws MessageException {
        MessageSupport.mergeFrom(this, reader, extensions);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder message) {
        MessageSupport.appendTo(this, message);
        return message;
    }

    @Override
    public void writeTo(MessageWriter writer,
                        boolean aligned,
                        Class baseClass) throws IOException {
        // A foreign base class fails before the type id is written.
        if (baseClass != null && !baseClass.equals(PrepareOrderCustomerResponse.class)) {
            throw new RuntimeException(PrepareOrderCustomerResponse.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 1503);
        // After the check above, baseClass is null here, so the field block runs on every call
        // that reaches it.
        if (baseClass != null && baseClass.equals(PrepareOrderCustomerResponse.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            // orderId is checked first, so when both ids are null the exception names orderId, and
            // only the type id has been written.
            if (orderId == null) {
                throw new MissingFieldException("PrepareOrderCustomerResponse", "orderId");
            }
            writer.writeMessage(1, aligned, aligned ? EntityId.class : null, orderId);
            // A missing confirmationId throws after orderId has already gone to the writer.
            if (confirmationId == null) {
                throw new MissingFieldException("PrepareOrderCustomerResponse", "confirmationId");
            }
            writer.writeMessage(2, aligned, aligned ? EntityId.class : null, confirmationId);
            // A null value is simply omitted; no tag-3 entry is produced.
            if (orderPreparationData != null) {
                writer.writeMessage(3, aligned, aligned ? OrderPreparationData.class : null, orderPreparationData);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("PrepareOrderCustomerResponse{");
        // A ready state prints "..}" and none of the fields.
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            writer.printMessage(1, "orderId*", orderId);
            writer.printMessage(2, "confirmationId*", confirmationId);
            writer.printMessage(3, "orderPreparationData", orderPreparationData);
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int fieldId) {
        switch (fieldId) {
            case 1:
                orderId = (EntityId) reader.readMessage(extensions);
                return true;
            case 2:
                confirmationId = (EntityId) reader.readMessage(extensions);
                return true;
            case 3:
                // A later tag 3 replaces any earlier value rather than merging into it.
                orderPreparationData = (OrderPreparationData) reader.readMessage(extensions);
                return true;
        }
        // Unrecognized ids return false and change nothing.
        return false;
    }

    @Override
    public String toString() {
        // Text comes from Logger.render over a PayloadWriter built with this message and the
        // constant 22.
        PayloadWriter payloadWriter = new PayloadWriter(this, 22);
        return Logger.render(payloadWriter);
    }
}
