/*
 * Maps stream items to Completables that update an InvitationCache, as SingleLookupBinder uses it
 * with kinds 0, 1 and 2. Kind 0 casts the item to ObjectWrapper and kind 1 to EntityId, and each
 * is wrapped in a DispatchingAction with its own tag. Every other kind drops the item and wraps a
 * DeferredTaskAction over the cache's invitations.
 */
package app.location;

import analytics.DispatchingAction;

import app.authentication.DeferredTaskAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.Objects;

import app.payment3.EntityId;

import app.wrapper2.ObjectWrapper;

import messaging.store.InvitationCache;

public final class CompletableMapper3 implements Function {
    final public int kind;
    final public InvitationCache owner;

    public CompletableMapper3(final InvitationCache store, final int message) {
        kind = message;
        owner = store;
    }

    @Override
    public final Object apply(final Object message) {
        final InvitationCache res;

        switch (kind) {
            case 0:
                res = owner;

                return Completable.fromAction(new DispatchingAction(20, res, (ObjectWrapper) message));
            case 1:
                res = owner;

                return Completable.fromAction(new DispatchingAction(21, res, (EntityId) message));
            default:
                res = owner;

                // The null check runs at mapping time, so a null invitations map errors the stream
                // before any Completable is built.
                Objects.requireNonNull(res.invitations); final var action = new DeferredTaskAction(res.invitations, 16);
                final var job = new CompletableFromAction(action); return (Completable) job;
        }
    }
}
