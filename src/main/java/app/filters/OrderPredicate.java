package app.filters;

import app.trips.Order;

import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;

/**
 * Order update filters over a captured order, picked by kind; kind 3 passes the updates of that
 * order, matched by its id.
 */
public final class OrderPredicate implements Predicate {
    public final Order order;
    public final int kind;

    public OrderPredicate(Order order, int kind) {
        this.order = order;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            default:
                return Objects.equals(((Order) obj).getId(), this.order.getId());
        }
    }
}
