package app.dispatch4;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The wallets' operations as the transaction list reads them: transactions gives the timeline's
 * index (CacheKey to month to operations) now and after each update, and scheduler is where the
 * list reads it (the store is changed there by nobody else but its updates).
 */
public final class TransactionSource {
    public final TimelineStore store;
    public final Observable transactions;
    public final Scheduler scheduler;

    public TransactionSource(TimelineStore store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
        this.transactions = store.updates.startWithItem(store.index);
    }
}
