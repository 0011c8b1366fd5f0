/*
 * Keeps PendingMessages in step with the payment account manager and serves lookups by id. The
 * constructor subscribes LoginController kinds 0, 1 and 2 to the loan accounts, all accounts and
 * factory streams. lookup answers from the pending map when the id has a value, and otherwise
 * falls back to a deferred Single built by SwitchSupplier from this binder and the id.
 */
package app.location;

import app.dispatch5.PaymentAccountManager;
import app.authentication.SwitchSupplier;
import app.data.Repository;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;

import app.payment3.EntityId;

import messaging.store.PendingMessages;

import app.sync.SubjectFactory;

public final class LookupBinder {
    public final Repository repository;
    public final PendingMessages pending;

    public LookupBinder(final Repository source, final PendingMessages mapper, final SubjectFactory factory) {
        Completable res, result, completable;
        repository = source;
        pending = mapper;
        final var disposables = new CompositeDisposable();
        // The repository must be a PaymentAccountManager; any other Repository fails this cast and
        // the constructor throws.
        final var manager = (PaymentAccountManager) source;

        result = manager.loanAccountsSubject.flatMapCompletable(new LoginController(mapper, 0));
        res = manager.allAccountsSubject.flatMapCompletable(new LoginController(mapper, 1));
        completable = factory.create().flatMapCompletable(new LoginController(mapper, 2));
        disposables.addAll(result.subscribe(), res.subscribe(), completable.subscribe());
    }

    public final Single lookup(final EntityId key) {
        final Maybe res = Maybe.fromOptional(java.util.Optional.ofNullable(pending.pending.get(key)));

        // The map is read when lookup is called, not on subscription, so a value stored later is
        // not seen by an already returned Single. The fallback is built only when the Maybe is
        // empty, and again for each subscription.
        return res.switchIfEmpty(new SingleDefer(new SwitchSupplier(8, this, key)));
    }
}
