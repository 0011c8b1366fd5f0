/*
 * MtnPaymentOrder is a PaymentOrder subtype with message id 1390 that adds one optional string,
 * paymentInstruction, under field 19. Writing, reading and printing go through PaymentOrder first,
 * or fall back to it, and then handle field 19. toString goes through ModelPrinter kind 1.
 */
package app.payment2;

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

public final class MtnPaymentOrder extends PaymentOrder {

    public String paymentInstruction;

    public MtnPaymentOrder() {
    }

    @Override
    public void writeFields(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming this class becomes null. The instruction is then written after the
        // parent's fields only if class2 is null and the value is non-null.
        if (class2 != null && class2.equals(MtnPaymentOrder.class)) {
            class2 = null;
        }

        super.writeFields(message, nested, class2);
        if (class2 == null && this.paymentInstruction != null) {
            message.writeString(19, this.paymentInstruction);
        }

    }

    @Override
    public int getId() {
        return 1390;
    }

    @Override
    public void writeTo(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming another class delegates to PaymentOrder.writeTo without the 1390 header.
        if (class2 != null && !class2.equals(MtnPaymentOrder.class)) {
            super.writeTo(message, nested, class2);
        } else {
            message.writeHeader(1, 1390);
            this.writeFields(message, nested, class2);
        }

    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiMtnPaymentOrder{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendTo(builder, provider);
            // The separator ", " places the instruction after the parent's printed fields.
            TextFieldPrinter fParts = Formatter.startFields(builder, ", ", builder, provider);
            fParts.printString(19, "paymentInstruction", this.paymentInstruction);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        // Field 19 is also the number GoPayPaymentOrder uses for paymentLink; each subclass reads
        // it into its own field. Any other number goes to PaymentOrder.readField.
        if (fieldId == 19) {
            this.paymentInstruction = reader.readString();
            return true;
        } else {
            return super.readField(reader, registry, fieldId);
        }
    }

    public String toString() {
        // Kind 1 is the ModelPrinter case that casts the target to MtnPaymentOrder.
        ModelPrinter printer = new ModelPrinter(this, 1);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(printer);
    }
}
