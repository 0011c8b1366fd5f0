package app.orderrecords;

import app.analytics.params.OrderParams;
import app.messages.OrderResponse;

/**
 * A created order as it is kept: what was asked for and what the server answered.
 */
public final class OrderRecord {
    public final OrderParams params;
    public final OrderResponse response;

    public OrderRecord(OrderParams params, OrderResponse response) {
        this.params = params;
        this.response = response;
    }
}
