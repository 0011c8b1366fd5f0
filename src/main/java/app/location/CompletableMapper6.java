/*
 * Maps items to Completables over a ReadStateCache. Kind 0 casts the item to UpdateWallet and
 * wraps it in a DispatchingAction, and any other kind ignores the item and wraps a
 * DeferredTaskAction built from the cache itself.
 */
package app.location;

import analytics.DispatchingAction;

import app.authentication.DeferredTaskAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

import app.messages.UpdateWallet;

import messaging.store.ReadStateCache;

public final class CompletableMapper6 implements Function {
    final public int code;
    final public ReadStateCache owner;

    public CompletableMapper6(final ReadStateCache store, final int kind) {
        code = kind;
        owner = store;
    }

    @Override
    public final Object apply(final Object message) {
        final ReadStateCache res;

        switch (code) {
            case 0:
                res = owner;

                return Completable.fromAction(new DispatchingAction(24, res, (UpdateWallet) message));
            default:
                res = owner;

                // Here the cache object itself is handed over, not one of its maps as in the
                // sibling mappers.
                return Completable.fromAction(new DeferredTaskAction(res, 20));
        }
    }
}
