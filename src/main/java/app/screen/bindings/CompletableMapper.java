/*
 * Maps each stream item to a deferred Completable that acts on the shared KeyedSubjectStore. Kind
 * 0 casts the item to OrderDetails and runs MapSyncAction in mode 1; any other kind ignores the
 * item and runs DismissHandler code 4.
 */
package app.screen.bindings;

import app.delivery.OrderDetails;
import app.cache2.MapSyncAction;
import app.cache2.KeyedSubjectStore;
import app.session2.DismissHandler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

public final class CompletableMapper implements Function {
    public final int kind;
    public final KeyedSubjectStore owner;

    public CompletableMapper(KeyedSubjectStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        KeyedSubjectStore sessionService = this.owner;
        // Completable.fromAction defers the action, so the store is not touched until the
        // Completable is subscribed.
        switch (this.kind) {
            case 0:
                {
                    OrderDetails orderModel = (OrderDetails) obj;
                    return Completable.fromAction(new MapSyncAction(sessionService, orderModel, 1));
                }
            default:
                return Completable.fromAction(new DismissHandler(sessionService, 4));
        }
    }
}
