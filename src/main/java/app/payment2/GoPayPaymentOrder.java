/*
 * GoPayPaymentOrder extends PaymentOrder with message id 1360 and one optional string,
 * paymentLink, under field 19. Writing, reading and printing each hand off to PaymentOrder first,
 * or fall back to it, and then handle field 19. The parent's fields and the link therefore travel
 * in the same message.
 */
package app.payment2;

import adapter.ToStringAdapter;
import app.format2.Formatter;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.helper.MessageWriter;

public final class GoPayPaymentOrder extends PaymentOrder {

    public String paymentLink;

    public GoPayPaymentOrder() {
    }

    @Override
    public void writeFields(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming this class is turned into null. The link is written after the parent's
        // fields only when class2 is then null, so a write restricted to a parent class leaves
        // field 19 out.
        if (class2 != null && class2.equals(GoPayPaymentOrder.class)) {
            class2 = null;
        }

        super.writeFields(message, nested, class2);
        if (class2 == null && this.paymentLink != null) {
            message.writeString(19, this.paymentLink);
        }

    }

    @Override
    public int getId() {
        return 1360;
    }

    @Override
    public void writeTo(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming another class delegates to PaymentOrder.writeTo without the 1360 header.
        if (class2 != null && !class2.equals(GoPayPaymentOrder.class)) {
            super.writeTo(message, nested, class2);
        } else {
            message.writeHeader(1, 1360);
            this.writeFields(message, nested, class2);
        }

    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiGoPayPaymentOrder{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendTo(builder, provider);
            // The printer is created with ", " so that the link follows the parent's fields in the
            // same text.
            TextFieldPrinter fParts = Formatter.startFields(builder, ", ", builder, provider);
            fParts.printString(19, "paymentLink", this.paymentLink);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        // Field 19 is handled here. Every other number falls back to PaymentOrder.readField, and
        // its result is returned unchanged.
        if (fieldId == 19) {
            this.paymentLink = reader.readString();
            return true;
        } else {
            return super.readField(reader, registry, fieldId);
        }
    }

    public String toString() {
        ToStringAdapter adapter = new ToStringAdapter(28, this);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(adapter);
    }
}
