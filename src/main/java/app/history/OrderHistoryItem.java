package app.history;

import app.messages.OrderStatus;
import app.payment3.Money;
import app.payment3.Waypoint;

import java.util.Date;

/**
 * One order of the order history list. An active order is still running; a new row fades in
 * once (highlighted until its fade ends).
 */
public final class OrderHistoryItem {
    public final OrderStatus status;
    public final boolean active;
    public final Money cost;
    public final Money estimatedCost;
    public final Date time;
    public final Waypoint pickup;
    public final Waypoint destination;
    public final String actionLink;
    public boolean highlighted;

    public OrderHistoryItem(OrderStatus status, boolean active, Money cost, Money estimatedCost, Date time,
            Waypoint pickup, Waypoint destination, String actionLink, boolean highlighted) {
        this.status = status;
        this.active = active;
        this.cost = cost;
        this.estimatedCost = estimatedCost;
        this.time = time;
        this.pickup = pickup;
        this.destination = destination;
        this.actionLink = actionLink;
        this.highlighted = highlighted;
    }
}
