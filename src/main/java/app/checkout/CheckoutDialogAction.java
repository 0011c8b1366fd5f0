package app.checkout;

import app.ui.events.DialogAction;
import app.ui.events.PaymentMethodEvent;

import java.util.function.Supplier;

/**
 * A dialog button that hands back a link to open; kind 0 is the wallet app dialog's button on the
 * top-up confirmation, which continues the payment at the wallet's redirect URL.
 */
public final class CheckoutDialogAction implements Supplier {
    public final String url;
    public final int kind;

    public CheckoutDialogAction(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new PaymentMethodEvent(DialogAction.OPEN_LINK, this.url);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
