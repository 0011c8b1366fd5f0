package app.trips;

import app.messages.Order;
import app.messages.OrderEvent;
import app.messages.OrderStatus;
import app.messages.TripSummary;
import app.payment3.Money;

import java.util.ArrayList;

/**
 * The order's log as the order details screen reads it, from the order message: the trip's sums
 * from its summary (total, tip, coupon discount, extra charge), when the trip started and
 * finished from the log's events. Its stops are the fares of the trip's stops (SelectedStopInfo rows),
 * which the order message does not carry: null.
 */
public final class OrderLog {
    public final Money total;
    public final Money tip;
    public final Money discount;
    public final Money extraCharge;
    /** The first STARTED event's time; null while the trip has not started. */
    public final Long startedAt;
    /** The latest finishing event's time, else the log's close time; null while neither is known. */
    public final Long finishedAt;
    public final ArrayList stops;

    public OrderLog(Order order) {
        TripSummary summary = order.tripSummary;
        this.total = summary != null ? summary.totalCost : null;
        this.tip = summary != null ? summary.tips : null;
        this.discount = summary != null ? summary.couponDiscount : null;
        this.extraCharge = summary != null ? summary.extraCost : null;
        app.messages.OrderLog log = order.orderLog;
        Long started = null;
        Long finished = null;
        if (log.events != null) {
            for (OrderEvent event : log.events) {
                if (event.status == OrderStatus.STARTED && started == null) {
                    started = event.timestamp;
                }
                if (event.status == OrderStatus.FINISHED_PAID || event.status == OrderStatus.FINISHED_UNPAID) {
                    finished = event.timestamp;
                }
            }
        }
        if (finished == null && log.closedAt != 0) {
            finished = log.closedAt;
        }
        this.startedAt = started;
        this.finishedAt = finished;
        this.stops = null;
    }
}
