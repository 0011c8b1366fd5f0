/*
 * Keeps an InvitationCache in step with the payment account manager and serves lookups as a
 * Single. The constructor subscribes CompletableMapper3 kinds 0, 1 and 2 to the wallet accounts,
 * all accounts and factory streams. lookup emits the invitation stored for an id, and otherwise
 * switches to a deferred Single built by SwitchSupplier from this binder and the id.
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

import messaging.store.InvitationCache;

import app.sync.SubjectFactory;

public final class SingleLookupBinder {
    public final Repository source;
    public final InvitationCache owner;

    public SingleLookupBinder(final Repository store, final InvitationCache mapper, final SubjectFactory factory) {
        Completable completable, res, result;
        source = store;
        owner = mapper;
        final var disposables = new CompositeDisposable();
        // The repository must be a PaymentAccountManager; any other Repository fails this cast and
        // the constructor throws.
        final var manager = (PaymentAccountManager) store;

        result = manager.walletAccountsSubject.flatMapCompletable(new CompletableMapper3(mapper, 0));
        res = manager.allAccountsSubject.flatMapCompletable(new CompletableMapper3(mapper, 1));
        completable = factory.create().flatMapCompletable(new CompletableMapper3(mapper, 2));
        disposables.addAll(result.subscribe(), res.subscribe(), completable.subscribe());
    }

    public final Single lookup(final EntityId context) {
        // The cache is read when lookup is called. The deferred fallback is built only if that
        // read found nothing, and again for each subscription, so a missing id never yields an
        // empty result.
        final Maybe res = Maybe.fromOptional(java.util.Optional.ofNullable(owner.invitations.get(context))); return res.switchIfEmpty(new SingleDefer(new SwitchSupplier(9, this, context)));
    }
}
