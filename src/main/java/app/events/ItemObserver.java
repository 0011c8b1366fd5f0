package app.events;

import io.reactivex.rxjava3.core.Observable;

import app.payment.select.CheckoutLambdas;
import app.trips.ServiceConfig;

/**
 * Derives an item stream from the order stream on the bus.
 */
public final class ItemObserver {
    public final ServiceConfig bus;
    /** The same bus, under the name the order preparation reads it by (its service sends the request). */
    public final ServiceConfig client;

    public ItemObserver(ServiceConfig serviceConfig) {
        this.bus = serviceConfig;
        this.client = serviceConfig;
    }

    public Observable observeItems() {
        // Each subscriber gets the mapped orders stream.
        return this.bus.root.orders.map(new CheckoutLambdas(24));
    }
}
