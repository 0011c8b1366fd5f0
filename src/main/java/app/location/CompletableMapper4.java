/*
 * Maps stream items to Completables that update a ReceiptCache. MapLookupBinder feeds card
 * accounts to kind 0, all accounts to kind 1 and its factory stream to kind 2. Kinds 0 and 1 wrap
 * the cast item in a DispatchingAction with separate tags, and any other kind ignores the item and
 * wraps a DeferredTaskAction over the receipts map.
 */
package app.location;

import analytics.DispatchingAction;

import app.authentication.DeferredTaskAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import app.payment.sepa.SepaAccountItem;

import java.util.Objects;

import app.payment3.EntityId;

import messaging.store.ReceiptCache;

public final class CompletableMapper4 implements Function {
    final public int kind;
    final public ReceiptCache owner;

    public CompletableMapper4(final ReceiptCache store, final int code) {
        kind = code;
        owner = store;
    }

    @Override
    public final Object apply(final Object payload) {
        final ReceiptCache cache;

        switch (kind) {
            case 0:
                cache = owner;

                // Kind 0 expects a SepaAccountItem (the PIX accounts the account manager publishes); any other type fails with a ClassCastException
                // inside the stream.
                return Completable.fromAction(new DispatchingAction(22, cache, (SepaAccountItem) payload));
            case 1:
                cache = owner;

                // Items reaching kind 1 must be EntityId values; anything else fails the cast
                // inside apply, which flatMapCompletable reports as the stream's error.
                return Completable.fromAction(new DispatchingAction(23, cache, (EntityId) payload));
            default:
                cache = owner;

                Objects.requireNonNull(cache.receipts);
                final var action = new DeferredTaskAction(cache.receipts, 16);
                // Building CompletableFromAction directly defers the action the same way
                // Completable.fromAction does, running it once per subscription.
                final var event = new CompletableFromAction(action);
                return (Completable) event;
        }
    }
}
