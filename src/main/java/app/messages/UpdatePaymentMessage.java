/*
 * Converts message 250, which pairs an order's id with a payment, between its fields and its wire
 * form. writeTo emits tag 1 with the id, then orderId at tag 2 and payment at tag 3, and throws
 * MissingFieldException if either field is null. readField reads the same two tags back and leaves
 * every other tag unread. mergeFrom and encodeTo pass the whole message to MessageSupport.
 */
package app.messages;

import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.EntityId;
import app.payment3.Payment;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

/**
 * Message with id 250: a payment of an order changed; orderId and payment are required.
 */
public final class UpdatePaymentMessage implements Message2 {
    public EntityId orderId;
    public Payment payment;

    @Override
    public final boolean isInitialized() {
        // Both fields are required, the same pair writeTo checks, so a message that passes here
        // takes neither of writeTo's MissingFieldException branches.
        return orderId != null && payment != null;
    }

    @Override
    public final int getId() {
        return 250;
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTypes, Class<?> extension) throws IOException {
        // The class extends no other message, so only a null or exact extension is accepted.
        if (extension != null && !extension.equals(UpdatePaymentMessage.class)) {
            throw new RuntimeException(UpdatePaymentMessage.class + " does not extends " + extension);
        }
        out.writeInt(1, 250);
        if (orderId != null) {
            // orderId is checked and written before payment, so a null payment throws after tags 1
            // and 2 are already on the writer.
            out.writeMessage(2, withTypes, withTypes ? EntityId.class : null, orderId);
        } else {
            throw new MissingFieldException("UpdatePaymentMessage", "orderId");
        }
        if (payment != null) {
            // With withTypes set, the nested message's class (Payment) is passed along; otherwise
            // null is passed.
            out.writeMessage(3, withTypes, withTypes ? Payment.class : null, payment);
        } else {
            throw new MissingFieldException("UpdatePaymentMessage", "payment");
        }
    }

    @Override
    public final void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public final MessageBuilder encodeTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public final void describeTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("UpdatePaymentMessage{");
        // When the provider reports ready, only "UpdatePaymentMessage{..}" is written.
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // An asterisk after a name marks a required field.
        TextFieldPrinter printer = new TextFieldPrinter(builder, provider);
        printer.printMessage(2, "orderId*", orderId);
        printer.printMessage(3, "payment*", payment);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel registry, int tag) throws IOException {
        switch (tag) {
            case 2:
                // Both cases cast whatever readMessage returns, so a nested message of another
                // type fails here with a ClassCastException.
                orderId = (EntityId) reader.readMessage(registry);
                return true;
            case 3:
                payment = (Payment) reader.readMessage(registry);
                return true;
            default:
                // Unknown tags are left for the caller to skip.
                return false;
        }
    }

    @Override
    public final String toString() {
        // The text comes from Logger.format over a MessageFormatter given this message and 15, not
        // from calling describeTo directly.
        return Logger.format(new MessageFormatter(this, 15));
    }
}
