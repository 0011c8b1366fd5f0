/*
 * Identifies the customer an order is placed for and moves that between a tagged wire form and
 * text. writeTo emits the message id on tag 1 and the customer id on tag 2. It writes name and
 * phone as strings on tags 3 and 4 only when they are non-null. A null customerId throws
 * MissingFieldException, the same condition isInitialized reports. readField fills those tags
 * back, and mergeFrom and appendTo delegate to MessageSupport.
 */
package app.messages;

import app.helper.MessageWriter;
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
import app.payment3.EntityId;

/**
 * Message 1504: the customer an order is made for, by id, name and phone.
 */
public final class PrimaryCustomerOrderDetails implements Message2 {
    public EntityId customerId;
    public String customerName;
    public String customerPhone;

    @Override
    public boolean isInitialized() {
        // Name and phone are optional; only the customer id decides completeness.
        return customerId != null;
    }

    @Override
    public int getId() {
        return 1504;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException {
        if (clazz != null && !clazz.equals(PrimaryCustomerOrderDetails.class)) {
            throw new RuntimeException(PrimaryCustomerOrderDetails.class + " does not extends " + clazz);
        }
        // Field 1 carries the message id.
        writer.writeInt(1, 1504);
        // The id on tag 1 has already been written when this throws.
        if (customerId == null) {
            throw new MissingFieldException("PrimaryCustomerOrderDetails", "customerId");
        }
        // With nested set, the EntityId class accompanies the value; otherwise null is passed.
        writer.writeMessage(2, nested, nested ? EntityId.class : null, customerId);
        // A null name is skipped, while an empty string is still written.
        if (customerName != null) {
            writer.writeString(3, customerName);
        }
        if (customerPhone != null) {
            writer.writeString(4, customerPhone);
        }
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("PrimaryCustomerOrderDetails{");
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        // The asterisk marks the one required field.
        printer.printMessageField(2, "customerId*", customerId);
        printer.printStringField(3, "customerName", customerName);
        printer.printStringField(4, "customerPhone", customerPhone);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                customerId = (EntityId) reader.readMessage(registry);
                return true;
            case 3:
                // A repeated tag 3 or 4 replaces the earlier string.
                customerName = reader.readString();
                return true;
            case 4:
                customerPhone = reader.readString();
                return true;
            default:
                // Unrecognised tags are not consumed here and are reported with false.
                return false;
        }
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        // Uses the default mode, so the fields are printed unless that mode reports ready.
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
