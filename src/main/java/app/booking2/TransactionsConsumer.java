/*
 * Consumer for CheckoutPresenter: kind 0 shows the transactions carried in an EtaPair, and any
 * other kind shows progress.
 */
package app.booking2;

import app.tuple.EtaPair;
import app.state3.FilterState;
import app.state3.TransactionAction;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public final class TransactionsConsumer implements Consumer {
    public final int kind;
    public final CheckoutPresenter presenter;

    public TransactionsConsumer(CheckoutPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                EtaPair pair = (EtaPair) obj;
                CheckoutPresenter checkoutPresenter = this.presenter;
                Map entries = (Map) pair.first;
                // Only whether the second map is non-empty is passed on, not its contents; an
                // empty second map gives false.
                boolean hasPending = !((Map) pair.second).isEmpty();
                checkoutPresenter.setState(TransactionAction.SHOW_TRANSACTIONS, new FilterState(entries, hasPending));
                return;
            }
            default:
                // The incoming value is ignored; any non-zero kind just turns progress on.
                this.presenter.setState(TransactionAction.SHOW_PROGRESS, Boolean.TRUE);
                return;
        }
    }
}
