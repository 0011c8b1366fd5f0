/*
 * Passes only the Order that is the very object held by the owning OrderDetailPresenter, compared
 * by reference, so an equal but separate Order is dropped. Both modes apply the same test and only
 * tag the changed and removed subscriptions.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Predicate;

import app.trips.Order;

public final class OrderPredicate implements Predicate {
    public final int mode;
    public final OrderDetailPresenter owner;

    public OrderPredicate(OrderDetailPresenter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        Order trip = (Order)obj;
        switch(mode) {
            default:
                return trip == this.owner.order;
            case 0:
        }

        return trip == this.owner.order;
    }
}
