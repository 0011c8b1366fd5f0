/*
 * Carries one required PaymentOrder under message id 1140. readField fills field 2 from the
 * reader, and isInitialized reports whether it has been set. writeTo emits the id in field 1 and
 * then the order in field 2. describeTo and toString produce the
 * "ApiUpdateTopUpPaymentOrderMessage{...}" text. mergeFrom and appendTo hand the whole message to
 * MessageSupport.
 */
package app.payment2;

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

/**
 * Message 1140: the server tells of a change to a wallet top-up's payment order.
 */
public final class ApiUpdateTopUpPaymentOrderMessage implements Message2 {
    /**
     * Required field 2. It is null until readField or a caller sets it, and writeTo throws while
     * it is still null.
     */
    public PaymentOrder paymentOrder;

    @Override
    public boolean isInitialized() {
        return paymentOrder != null;
    }

    @Override
    public int getId() {
        return 1140;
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
        // The class is final, so only null or this class passes. Any other class throws before
        // anything reaches the writer.
        if (clazz != null && !clazz.equals(ApiUpdateTopUpPaymentOrderMessage.class)) {
            throw new RuntimeException(ApiUpdateTopUpPaymentOrderMessage.class + " does not extends " + clazz);
        }
        // Field 1 carries the message id.
        writer.writeInt(1, 1140);
        // This check runs after field 1 is written, so a missing order fails with the id already
        // in the writer.
        if (paymentOrder == null) {
            throw new MissingFieldException("ApiUpdateTopUpPaymentOrderMessage", "paymentOrder");
        }
        // A nested write passes PaymentOrder.class as the class argument, and a top-level write
        // passes null.
        writer.writeMessage(2, nested, nested ? PaymentOrder.class : null, paymentOrder);
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("ApiUpdateTopUpPaymentOrderMessage{");
        // When the state is ready, the field is skipped and the text reads
        // "ApiUpdateTopUpPaymentOrderMessage{..}".
        if (state.isReady()) {
            builder.writeText("..}");
            return;
        }
        TextFieldPrinter printer = new TextFieldPrinter(builder, state);
        // The star in "paymentOrder*" marks the required field. The printer shares this call's
        // builder and state.
        printer.printMessageField(2, "paymentOrder*", paymentOrder);
        builder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                // A later field 2 replaces any order read before it. Other ids return false and
                // leave this message unchanged.
                paymentOrder = (PaymentOrder) reader.readMessage(registry);
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        MessageBuilder builder = new MessageBuilder();
        // Whether the field shows depends on what isReady returns for DEFAULT_MODE.
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
