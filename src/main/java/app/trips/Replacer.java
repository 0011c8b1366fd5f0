package app.trips;

import app.messages.PassengerRecentOrdersResponse;
import app.messages.UpdateOrderPassengerMessage;
import app.orders.OrderUpdateSource;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of recent orders from the server into the session's Order wrappers, in the
 * server's order (TripListPresenter.loadTrips, kind 0). A response without orders gives an empty
 * list.
 */
public final class Replacer implements Function {
    public final OrderUpdateSource source;
    public final int kind;

    public Replacer(OrderUpdateSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object apply(Object response) {
        List messages = ((PassengerRecentOrdersResponse) response).orders;
        ArrayList orders = new ArrayList();
        if (messages != null) {
            for (Object message : messages) {
                orders.add(new Order(source, (UpdateOrderPassengerMessage) message));
            }
        }
        return orders;
    }
}
