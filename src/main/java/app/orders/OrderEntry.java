package app.orders;

import app.addressing.AddressRequest;
import app.payment3.Waypoint;

/**
 * A saved place an order can be made to: its id, whether the passenger hid it, and its position
 * among the saved places (entries sort by it).
 */
public final class OrderEntry extends AddressRequest implements Comparable<OrderEntry> {
    public final long orderId;
    public final boolean hidden;
    public final int position;

    public OrderEntry(long orderId, String line, Waypoint target, boolean hidden, int position) {
        super(line, target);
        this.orderId = orderId;
        this.hidden = hidden;
        this.position = position;
    }

    @Override
    public int compareTo(OrderEntry other) {
        return Integer.compare(this.position, other.position);
    }
}
