package app.trips;

import app.messages.Estimation;
import app.messages.OrderDetails;
import app.messages.OrderParams;
import app.messages.Tariff;
import app.payment3.EntityId;
import app.payment3.UnitSystem;

/**
 * The order's data as the order details screen reads it (Order.data()), from the latest order
 * message: its id, details, parameters, tariff, units, estimate and log (null while the message
 * holds no log).
 */
public final class OrderData {
    public final EntityId id;
    public final OrderDetails details;
    public final OrderParams params;
    public final Tariff tariff;
    public final UnitSystem units;
    public final Estimation estimation;
    public final OrderLog log;

    public OrderData(app.messages.Order order) {
        this.id = order.orderId;
        this.details = order.orderDetails;
        this.params = new OrderParams(order.orderDetails);
        this.tariff = order.tariff;
        this.units = order.measurement;
        this.estimation = order.estimation;
        this.log = order.orderLog != null ? new OrderLog(order) : null;
    }
}
