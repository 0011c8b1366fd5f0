package repository;

import app.compat2.OptionalHolder;

/**
 * The order screen's store of the session's orders: the order updates holder the order screens
 * read the session's orders through (AppComponent.orderRepository()).
 */
public final class OrderStore {
    public final OptionalHolder orders;

    public OrderStore(OptionalHolder orders) {
        this.orders = orders;
    }
}
