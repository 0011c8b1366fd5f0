package app.topup;

import app.ui.events.DialogAction;
import app.ui.events.PaymentMethodEvent;

import java.util.function.Supplier;

/**
 * The values the top-up screens' dialog buttons hand back; kind 5 is the cancel button of the
 * wallet app dialog on the top-up confirmation, which closes the dialog.
 */
public final class TopUpDialogActions implements Supplier {
    public final int kind;

    public TopUpDialogActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 5:
                return new PaymentMethodEvent(DialogAction.CLOSE_DIALOG, null);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
