/*
 * Maps stream items to Completables that update a GroupCache. MaybeLookupBinder2 feeds transfer
 * accounts to kind 0, all accounts to kind 1 and its factory stream to kind 2. Kind 0 casts the
 * item to OrderDetails and kind 1 to EntityId, each wrapped in a DispatchingAction with its own
 * tag. Any other kind ignores the item and wraps a DeferredTaskAction over the groups map.
 */
package app.location;

import analytics.DispatchingAction;

import app.authentication.DeferredTaskAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.Objects;

import app.payment3.EntityId;

import app.taxi.order.OrderDetails;

import messaging.store.GroupCache;

public final class GroupCacheUpdateMapper implements Function {
    final public int kind;
    final public GroupCache owner;

    public GroupCacheUpdateMapper(final GroupCache store, final int event) {
        kind = event;
        owner = store;
    }

    @Override
    public final Object apply(final Object event) {
        final GroupCache res;

        switch (kind) {
            case 0:
                res = owner;

                return Completable.fromAction(new DispatchingAction(18, res, (OrderDetails) event));
            case 1:
                res = owner;

                return Completable.fromAction(new DispatchingAction(19, res, (EntityId) event));
            default:
                res = owner;

                // The null check happens during mapping, so a null groups map errors the stream
                // instead of producing a Completable.
                Objects.requireNonNull(res.groups); final var action = new DeferredTaskAction(res.groups, 16);
                final var job = new CompletableFromAction(action); return (Completable) job;
        }
    }
}
