/*
 * Keeps a GroupCache in step with the payment account manager and answers lookups from it. The
 * constructor subscribes GroupCacheUpdateMapper kinds 0, 1 and 2 to the transfer accounts, all
 * accounts and factory streams. lookup returns the group stored for an id, or an empty Maybe.
 */
package app.location;

import app.dispatch5.PaymentAccountManager;

import app.data.Repository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.payment3.EntityId;

import messaging.store.GroupCache;

import app.sync.SubjectFactory;

public final class MaybeLookupBinder2 {
    public final GroupCache owner;

    public MaybeLookupBinder2(final Repository source, final GroupCache store, final SubjectFactory factory) {
        Completable completable, res, result;
        owner = store;
        final var disposables = new CompositeDisposable();
        // Any repository that is not a PaymentAccountManager fails this cast, and the constructor
        // throws.
        final var manager = (PaymentAccountManager) source;

        result = manager.transferAccountsSubject.flatMapCompletable(new GroupCacheUpdateMapper(store, 0));
        res = manager.allAccountsSubject.flatMapCompletable(new GroupCacheUpdateMapper(store, 1));
        completable = factory.create().flatMapCompletable(new GroupCacheUpdateMapper(store, 2));
        disposables.addAll(result.subscribe(), res.subscribe(), completable.subscribe());
    }

    public final Maybe lookup(final EntityId key) {
        // The groups map is read at call time with no fallback source, so a missing or null entry
        // completes empty, and later cache updates are not seen.
        final Maybe res = Maybe.fromOptional(java.util.Optional.ofNullable(owner.groups.get(key))); return res;
    }
}
