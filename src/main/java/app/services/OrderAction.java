package app.services;

import app.delivery.OrderDetails;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 0 keeps the order (its referral can still be offered); any other kind drops it. The
 * current orders are published either way.
 */
public final class OrderAction implements Action {
    public final SessionService service;
    public final OrderDetails order;
    public final int kind;

    public OrderAction(SessionService service, OrderDetails order, int kind) {
        this.service = service;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.items.put(order, order);
        } else {
            service.items.remove(order);
        }
        service.changes.onNext(service.items.values());
    }
}
