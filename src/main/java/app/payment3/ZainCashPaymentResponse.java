/*
 * Adds a payment link to PaymentOrderResponse under message id 1719. writeTo writes the id and
 * calls writeBody, which lets the parent write its body first and then adds paymentLink as field
 * 2. readField handles only field 2 and returns false for every other number. Nothing is required,
 * so isComplete is always true.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.format2.Formatter;
import java.io.IOException;

public final class ZainCashPaymentResponse extends PaymentOrderResponse {
    public String paymentLink;
    @Override
    public final void writeBody(MessageWriter w, boolean log, Class v) throws IOException {
        // This exact class counts as no class, so paymentLink is written; any other class is
        // passed to the parent and the link is skipped.
        if (v != null && v.equals(ZainCashPaymentResponse.class)) {
            v = null;
        }
        super.writeBody(w, log, v);
        if (v == null) {
            if (paymentLink != null) {
                w.writeString(2, paymentLink);
            }
        }
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public int getId() {
        return 1719;
    }

    @Override
    public void writeTo(MessageWriter w, boolean log, Class v) throws IOException {
        // A request for another class goes whole to the parent's writeTo, so id 1719 is not
        // written on that path.
        if (v != null && !v.equals(ZainCashPaymentResponse.class)) {
            super.writeTo(w, log, v);
        } else {
            w.writeInt32(1, 1719);
            writeBody(w, log, v);
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("ZainCashPaymentResponseData{");
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            // The parent's text comes first, then paymentLink after a comma separator.
            super.describeTo(output, state);
            TextFieldPrinter format = Formatter.start(output, ", ", output, state);
            format.printString(2, "paymentLink", paymentLink);
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader r, ExpandablePanel e, int t) throws IOException {
        switch (t) {
            case 2:
                paymentLink = r.readString();
                return true;
            default:
                return false;
        }
    }

    @Override public String toString() {
        MessageEnvelope printer = new MessageEnvelope(this, 29);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }
}
