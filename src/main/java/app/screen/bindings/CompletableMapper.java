package app.screen.bindings;

import app.delivery.OrderDetails;
import app.services.OrderAction;
import app.services.SessionService;
import app.session2.DismissHandler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps stream items to completables on the given session service; kind 0 handles an order and any
 * other kind dismisses.
 */
public final class CompletableMapper implements Function {
    public final int kind;
    public final SessionService owner;

    public CompletableMapper(SessionService owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        SessionService sessionService = this.owner;
        switch (this.kind) {
            case 0:
                {
                    OrderDetails orderModel = (OrderDetails) obj;
                    return Completable.fromAction(new OrderAction(sessionService, orderModel, 1));
                }
            default:
                return Completable.fromAction(new DismissHandler(sessionService, 4));
        }
    }
}
