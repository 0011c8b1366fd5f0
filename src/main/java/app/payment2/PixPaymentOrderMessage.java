/*
 * Wire form of a Pix payment order with id 1184. writeTo writes that id in field 1 and then
 * PaymentOrder's fields. A request to write as any class other than this one is delegated to
 * PaymentOrder.writeTo. appendTo wraps the base text in "ApiPixPaymentOrder{...}".
 */
package app.payment2;

import java.io.IOException;
import app.proto3.MessageSupport;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.helper.MessageWriter;

/**
 * PaymentOrder subtype for a Pix payment. It adds no fields of its own; it changes only the wire id
 * and the printed type name.
 */
public final class PixPaymentOrderMessage extends PaymentOrder {

    public PixPaymentOrderMessage() {
    }

    @Override
    public void writeFields(MessageWriter message, boolean nested, Class class2) throws IOException {
        // Naming this class as the level maps it to null, so PaymentOrder writes all inherited
        // fields.
        if (class2 != null && class2.equals(PixPaymentOrderMessage.class)) {
            class2 = null;
        }
        super.writeFields(message, nested, class2);
    }

    @Override
    public int getId() {
        return 1184;
    }

    @Override
    public void writeTo(MessageWriter message, boolean nested, Class class2) throws IOException {
        // Null or this class writes the 1184 header here. Any other class goes to
        // PaymentOrder.writeTo.
        if (class2 != null && !class2.equals(PixPaymentOrderMessage.class)) {
            super.writeTo(message, nested, class2);
        } else {
            // This must stay equal to getId's 1184.
            message.writeHeader(1, 1184);
            this.writeFields(message, nested, class2);
        }
    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiPixPaymentOrder{");
        // A ready state yields "ApiPixPaymentOrder{..}". Otherwise PaymentOrder's text fills the
        // braces.
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendTo(builder, provider);
            builder.writeText("}");
        }
    }

    public String toString() {
        int version = MessageSupport.protocolVersion;
        // Renders through ModelPrinter with this order and 11.
        return TextRenderer.render(new ModelPrinter(this, 11));
    }
}
