package handlers;

import app.screen3.WalletEvent;
import app.screen3.WalletEventWrapper;

import presenter.BasePresenter;

import java.util.function.Supplier;

/**
 * What the wallet selection's notices and dialog buttons supply, by kind: 1 the text of the notice
 * that a payment went through (the target is the presenter), 2 the choice of a currency (the
 * target is the option chosen), 3 the choice of a merchant (the target is the merchant chosen).
 */
public final class DialogCallback implements Supplier {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return ((BasePresenter) this.target).paymentStrings().paymentSucceeded();
            case 2:
                return new WalletEventWrapper(WalletEvent.SELECT_CURRENCY, this.target);
            case 3:
                return new WalletEventWrapper(WalletEvent.SELECT_MERCHANT, this.target);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
