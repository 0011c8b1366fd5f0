/*
 * Keeps a ReceiptCache in step with the payment account manager and answers lookups from it. The
 * constructor subscribes CompletableMapper4 kinds 0, 1 and 2 to the card accounts, all accounts
 * and factory streams. lookup reads the inner map stored for an id and returns one of its
 * SepaAccountItem values, or an empty Maybe when the id has no entry.
 */
package app.location;

import app.dispatch5.PaymentAccountManager;

import app.data.Repository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.payment.sepa.SepaAccountItem;

import java.util.Map;

import app.payment3.EntityId;

import messaging.store.ReceiptCache;

import app.sync.SubjectFactory;

public final class MapLookupBinder {
    public final ReceiptCache owner;

    public MapLookupBinder(final Repository source, final ReceiptCache mapper, final SubjectFactory factory) {
        Completable res, completable, project;
        owner = mapper;
        final var disposables = new CompositeDisposable();
        // The repository must be a PaymentAccountManager; any other Repository fails this cast and
        // the constructor throws.
        final var manager = (PaymentAccountManager) source;

        res = manager.cardAccountsSubject.flatMapCompletable(new CompletableMapper4(mapper, 0));
        project = manager.allAccountsSubject.flatMapCompletable(new CompletableMapper4(mapper, 1));
        completable = factory.create().flatMapCompletable(new CompletableMapper4(mapper, 2));
        disposables.addAll(res.subscribe(), project.subscribe(), completable.subscribe());
    }

    /** lookup under the name the account edit screen reads the stored Pix account by. */
    public final Maybe getAccount(final EntityId key) {
        return lookup(key);
    }

    public final Maybe lookup(final EntityId context) {
        final SepaAccountItem res;
        final Map result;

        result = (Map) owner.receipts.get(context);
        // Only the first value in the inner map's iteration order is returned. An empty inner map
        // makes next throw NoSuchElementException before any Maybe is built.
        res = result != null? (SepaAccountItem) result.values().iterator().next(): null;

        // The value is read at call time, so the returned Maybe does not reflect later cache
        // changes.
        return Maybe.fromOptional(java.util.Optional.ofNullable(res));
    }
}
