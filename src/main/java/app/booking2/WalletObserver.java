package app.booking2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The wallet screen's stream ends (PaymentPresenter), by kind: the Consumer kinds of
 * WalletEventConsumer (0 selects the created wallet, 3 the menu actions, 4 the wallet list, 5 the
 * wallet among the merchants).
 */
public final class WalletObserver implements Consumer {
    public final WalletEventConsumer consumer;

    public WalletObserver(PaymentPresenter presenter, int kind) {
        this.consumer = new WalletEventConsumer(presenter, kind);
    }

    @Override
    public final void accept(Object value) {
        consumer.accept(value);
    }
}
