/*
 * WalletTopUpResponse is message 1472 and carries one required PaymentOrder under field 2.
 * readField stores the decoded nested message, and writeTo emits the header followed by that
 * message. appendTo prints the order by hand, using a per-field state from the StateProvider
 * instead of a TextFieldPrinter. toString goes through ModelPrinter kind 28.
 */
package app.payment2;

import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.helper.MessageWriter;

public final class WalletTopUpResponse implements Message2 {

    public PaymentOrder paymentOrder;

    public WalletTopUpResponse() {
    }

    @Override
    public boolean isInitialized() {
        return paymentOrder != null;
    }

    @Override
    public int getId() {
        return 1472;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel eRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, eRegistry);
    }

    @Override
    public MessageBuilder encode(MessageBuilder builder) {
        MessageSupport.encodeTo(this, builder);
        return builder;
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class class2) throws IOException {
        if (class2 != null && !class2.equals(WalletTopUpResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(WalletTopUpResponse.class), " does not extends ", String.valueOf(class2)));
        }
        writer.writeHeader(1, 1472);
        if (class2 == null || class2.equals(WalletTopUpResponse.class)) {
            class2 = null;
        }
        if (class2 == null) {
            // The only field is required, so a null paymentOrder throws after the header has been
            // written.
            if (paymentOrder == null) {
                throw new MissingFieldException("ApiWalletTopUpResponse", "paymentOrder");
            }
            // When nested is true, PaymentOrder.class is passed as the declared type of the nested
            // message.
            writer.writeMessage(2, nested, nested ? PaymentOrder.class : null, paymentOrder);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiWalletTopUpResponse{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            Message2 message = this.paymentOrder;
            // The state fetched for field number 2 decides whether and how paymentOrder is
            // printed.
            StateQuery partial2 = provider.getState(2);
            // The field is printed only when its state is not active and either the value is set
            // or the state is visible. Otherwise nothing appears between the braces.
            if (!partial2.isActive() && (message != null || partial2.isVisible())) {
                builder.buffer.append("paymentOrder*");
                builder.writeText("=");
                // A null order prints "paymentOrder*=null", and a loading state prints "{..}".
                // Otherwise the order prints itself using the state chosen by its own message id,
                // for example 1390 for an MtnPaymentOrder.
                if (message == null) {
                    builder.writeText("null");
                } else if (!partial2.isLoading()) {
                    message.appendTo(builder, partial2.getState(message.getId()));
                } else {
                    builder.writeText("{..}");
                }
            }
            builder.writeText("}");
        }
    }


    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) {
        if (fieldId == 2) {
            // The decoded message is cast to PaymentOrder, so it may be a subclass such as
            // GoPayPaymentOrder. Any field number other than 2 returns false.
            paymentOrder = (PaymentOrder) reader.readMessage(registry);
            return true;
        }
        return false;
    }

    public String toString() {
        // Kind 28 is the ModelPrinter case that casts the target to WalletTopUpResponse.
        ModelPrinter printer = new ModelPrinter(this, 28);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(printer);
    }
}
