/*
 * A Supplier that builds a value from the stored text, chosen by the kind fixed at construction.
 * It gives an OPEN_LINK PaymentMethodEvent, the text itself, or the text behind a fixed log-style
 * prefix.
 */
package app.ui2;

import java.util.function.Supplier;

import app.ui.events.DialogAction;
import app.ui.events.PaymentMethodEvent;

public final class ValueSupplier implements Supplier {
    public final int kind;
    public final String text;

    public ValueSupplier(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new PaymentMethodEvent(DialogAction.OPEN_LINK, this.text);
            case 1:
                // toString returns the same text but throws NullPointerException when text is
                // null, while the default branch returns null.
                return this.text.toString();
            case 2:
                return "onTextReceivedCRx: " + this.text;
            default:
                return this.text;
        }
    }
}
