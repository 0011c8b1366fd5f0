package app.items;

import java.util.function.Supplier;

import domain.SnackbarData;

/**
 * The text of a notice WalletSelectionPresenter queues, by kind; kind 0 is the payment error
 * notice: the text the event carries, else the payment-failed text.
 */
public final class SnackbarAction implements Supplier {
    public final int kind;
    public final WalletSelectionPresenter presenter;
    public final SnackbarData data;

    public SnackbarAction(int kind, WalletSelectionPresenter presenter, SnackbarData data) {
        this.kind = kind;
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                if (this.data != null && this.data.message != null) {
                    return this.data.message;
                }
                return this.presenter.paymentStrings().paymentFailed();
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
