/*
 * Carries a request with an optional orderId, a required PrimaryCustomerOrderDetails message and a
 * required UnitSystem measurement, under type id 1502. writeTo emits the type id and then fields 1
 * to 3, sending the measurement as its numeric code. readField turns that code back into a value
 * with UnitSystem.fromCode. describeTo prints the fields, and toString builds its text through
 * describeTo with StateProvider.DEFAULT_MODE.
 */
package app.messages;

import app.helper.MessageWriter;
import app.payment3.EntityId;
import app.payment3.UnitSystem;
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

public final class PrepareOrderCustomerRequest implements Message2 {

    /**
     * Optional: it is written only when non-null, and isInitialized ignores it.
     */
    public EntityId orderId;
    public PrimaryCustomerOrderDetails primaryCustomerOrderDetails;
    /**
     * Sent on the wire as its code, not as a nested message.
     */
    public UnitSystem measurement;

    @Override
    public boolean isInitialized() {
        // Both of these must be non-null; orderId is not checked.
        return primaryCustomerOrderDetails != null
                && measurement != null;
    }

    @Override
    public int getId() {
        return 1502;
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
        // Any base class other than this one is rejected before the type id is written.
        if (baseClass != null && !baseClass.equals(PrepareOrderCustomerRequest.class)) {
            throw new RuntimeException(PrepareOrderCustomerRequest.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 1502);
        // After the check above, baseClass ends up null here, so the field block always runs.
        if (baseClass != null && baseClass.equals(PrepareOrderCustomerRequest.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            if (orderId != null) {
                writer.writeMessage(1, aligned, aligned ? EntityId.class : null, orderId);
            }
            // Each check runs just before its own write, so a missing details message throws after
            // the type id and any orderId have already been written.
            if (primaryCustomerOrderDetails == null) {
                throw new MissingFieldException("PrepareOrderCustomerRequest", "primaryCustomerOrderDetails");
            }
            writer.writeMessage(2, aligned, aligned ? PrimaryCustomerOrderDetails.class : null, primaryCustomerOrderDetails);
            if (measurement == null) {
                throw new MissingFieldException("PrepareOrderCustomerRequest", "measurement");
            }
            // Only measurement.code is written. Reading back depends on UnitSystem.fromCode
            // mapping that same code to a value.
            writer.writeEnum(3, measurement.code);
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("PrepareOrderCustomerRequest{");
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            writer.printMessage(1, "orderId", orderId);
            writer.printMessage(2, "primaryCustomerOrderDetails*", primaryCustomerOrderDetails);
            // Unlike printMessage, printValue takes the value first and the field id second.
            writer.printValue(measurement, 3, "measurement*");
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int fieldId) throws MessageException {
        switch (fieldId) {
            case 1:
                orderId = (EntityId) reader.readMessage(extensions);
                return true;
            case 2:
                primaryCustomerOrderDetails = (PrimaryCustomerOrderDetails) reader.readMessage(extensions);
                return true;
            case 3:
                // The int read from field 3 is mapped through fromCode before it is stored.
                measurement = UnitSystem.fromCode(reader.readInt());
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Uses describeTo with DEFAULT_MODE directly rather than a Logger-rendered dispatcher.
        MessageBuilder message = new MessageBuilder();
        describeTo(message, StateProvider.DEFAULT_MODE);
        return message.toString();
    }
}
