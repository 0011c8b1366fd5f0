package app.orders;

/**
 * The session that an order's updates come from: it keeps the order wrappers and feeds them the
 * UpdateOrderPassengerMessage updates it receives.
 */
public interface OrderUpdateSource {
}
