/*
 * Payment order response that adds two optional strings, payment3dsUrl under tag 2 and
 * payment3dsPageBody under tag 3, with message id 1478. readField, appendFields and writeFields
 * all use the same two tags. writeTo writes the header and then writeFields, which puts the parent
 * body first. toString gets its text from Logger.
 */
package app.payment3;

import java.io.IOException;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class CardPaymentResponse extends PaymentOrderResponse {
    public String payment3dsPageBody;
    public String payment3dsUrl;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel listener, int tag) throws IOException {
        // Only tags 2 and 3 are consumed; other tags return false.
        switch (tag) {
            case 2:
                this.payment3dsUrl = messageReader.readString();
                return true;
            case 3:
                this.payment3dsPageBody = messageReader.readString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("CardPaymentResponseData{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        // The parent's description comes before the two fields, inside the same braces.
        super.describeTo(builder, provider);
        TextFieldPrinter TextPrinter = Formatter.start(builder, ", ", builder, provider);
        TextPrinter.printField(2, "payment3dsUrl", this.payment3dsUrl);
        TextPrinter.printField(3, "payment3dsPageBody", this.payment3dsPageBody);
        builder.writeText("}");
    }

    @Override
    public final String toString() {
        // Text comes from Logger through a wrapper with argument 10.
        TypedMessageWriter writer = new TypedMessageWriter(this, 10);
        int i = MessageSupport.defaultFlags;
        return Logger.format(writer);
    }

    @Override
    public final void writeFields(MessageWriter out, boolean withTags, Class to) throws IOException {
        // Collapses a target equal to this class to null and keeps any other value. For example,
        // to == CardPaymentResponse.class gives newTo == null, so tags 2 and 3 are written, while
        // another class skips them.
        Class newTo = (to == null || !to.equals(CardPaymentResponse.class)) ? to : null;
        super.writeBody(out, withTags, newTo);
        if (newTo == null) {
            if (this.payment3dsUrl != null) {
                out.writeString(2, this.payment3dsUrl);
            }
            if (this.payment3dsPageBody != null) {
                out.writeString(3, this.payment3dsPageBody);
            }
        }
    }

    @Override
    public final void writeTo(MessageWriter out, boolean withTags, Class to) throws IOException {
        // A non-null foreign class goes to the parent's writeTo. Otherwise header 1 is written
        // with id 1478, the same value getId returns.
        if (to != null && !to.equals(CardPaymentResponse.class)) {
            super.writeTo(out, withTags, to);
        } else {
            out.writeHeader(1, 1478);
            writeFields(out, withTags, to);
        }
    }

    @Override
    public final int getId() {
        return 1478;
    }
}
