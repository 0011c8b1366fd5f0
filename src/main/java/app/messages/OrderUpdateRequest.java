package app.messages;

/**
 * What the passenger asked to change in an order; kept with the updated order's data.
 */
public final class OrderUpdateRequest {
    public final Object details;

    public OrderUpdateRequest(Object details) {
        this.details = details;
    }
}
