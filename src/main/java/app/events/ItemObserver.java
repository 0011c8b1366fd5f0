package app.events;

import io.reactivex.rxjava3.core.Observable;

import app.payment.select.CheckoutLambdas;
import app.trips.ServiceConfig;

/**
 * Derives an item stream from the order stream on the bus.
 */
public final class ItemObserver {
    public final ServiceConfig bus;

    public ItemObserver(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
    }

    public Observable observeItems() {
        // Each subscriber gets the mapped orders stream.
        return this.bus.root.orders.map(new CheckoutLambdas(24));
    }
}
