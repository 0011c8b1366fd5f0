/*
 * Maps each item of an account stream to a Completable that updates a ContactCache, with the work
 * chosen by the kind fixed at construction. Kinds 0 and 1 wrap a DispatchingAction around the item
 * cast to TaggedEntry or EntityId. Any other kind, such as the 2 that MaybeLookupBinder passes,
 * ignores the item and wraps a DeferredTaskAction over the cache's contacts.
 */
package app.location;

import analytics.DispatchingAction;

import app.authentication.DeferredTaskAction;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.Objects;

import app.payment3.EntityId;

import session.TaggedEntry;

import messaging.store.ContactCache;

public final class CompletableMapper implements Function {
    final public int kind;
    final public ContactCache owner;

    public CompletableMapper(final ContactCache source, final int code) {
        kind = code;
        owner = source;
    }

    @Override
    public final Object apply(final Object param) {
        final ContactCache res;

        switch (kind) {
            case 0:
                res = owner;

                // The cast runs inside apply, so a wrong item type fails the mapping itself, while
                // the action waits for subscription.
                return Completable.fromAction(new DispatchingAction(16, res, (TaggedEntry) param));
            case 1:
                res = owner;

                return Completable.fromAction(new DispatchingAction(17, res, (EntityId) param));
            default:
                res = owner;

                Objects.requireNonNull(res.contacts); final var action = new DeferredTaskAction(res.contacts, 16);
                final var job = new CompletableFromAction(action); return (Completable) job;
        }
    }
}
