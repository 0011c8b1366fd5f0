package app.trips;

import app.messages.ClientEtaMessage;
import app.messages.ConfirmOrderCustomerRequest;
import app.messages.PassengerRecentOrdersResponse;
import app.messages.UpdateOrderPassengerMessage;
import app.messaging.queue.MessageSender;
import app.orders.OrderUpdateSource;

import io.reactivex.rxjava3.core.Maybe;
import itemlist.ListSnapshot;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of recent orders from the server into the session's Order wrappers, in the
 * server's order (TripListPresenter.loadTrips, kind 0). A response without orders gives an empty
 * list. Kind 1 (CreateOrderFlow's ETA request) turns the server's ETA answer into the session
 * state the flow reads, as the session does for an ETA message that arrives unasked. Kind 3
 * (CreateOrderPresenter's confirm) sends the confirm request and gives the server's answer.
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
        if (kind == 1) {
            return Maybe.just(new ListSnapshot((ClientEtaMessage) response));
        }
        if (kind == 3) {
            return ((MessageSender) source).sendForResult((ConfirmOrderCustomerRequest) response);
        }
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
