/*
 * Keeps a ContactCache in step with the payment account manager and answers lookups from it. The
 * constructor subscribes CompletableMapper kinds 0, 1 and 2 to the deposit accounts, all accounts
 * and factory streams. lookup returns the contact stored for an id, or an empty Maybe.
 */
package app.location;

import app.dispatch5.PaymentAccountManager;

import app.data.Repository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.payment3.EntityId;

import messaging.store.ContactCache;

import app.sync.SubjectFactory;

public final class MaybeLookupBinder {
    public final ContactCache owner;

    public MaybeLookupBinder(final Repository source, final ContactCache store, final SubjectFactory factory) {
        Completable completable, res, result;
        owner = store;
        final var disposables = new CompositeDisposable();
        // Any repository that is not a PaymentAccountManager fails this cast, and the constructor
        // throws.
        final var manager = (PaymentAccountManager) source;

        result = manager.depositAccountsSubject.flatMapCompletable(new CompletableMapper(store, 0));
        res = manager.allAccountsSubject.flatMapCompletable(new CompletableMapper(store, 1));
        completable = factory.create().flatMapCompletable(new CompletableMapper(store, 2));
        disposables.addAll(result.subscribe(), res.subscribe(), completable.subscribe());
    }

    public final Maybe lookup(final EntityId key) {
        // The value is read at call time, and unlike LookupBinder there is no fallback source, so
        // a missing or null entry simply completes empty.
        final Maybe res = Maybe.fromOptional(java.util.Optional.ofNullable(owner.contacts.get(key))); return res;
    }
}
