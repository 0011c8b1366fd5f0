package app.mappers;

import app.trips.Order;

import io.reactivex.rxjava3.functions.Function;

/**
 * Mappers over the session's order updates, picked by kind; kind 22 reads each update as the
 * order wrapper it announces.
 */
public final class OrderMapper implements Function {
    public final int kind;

    public OrderMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            default:
                return (Order) obj;
        }
    }
}
