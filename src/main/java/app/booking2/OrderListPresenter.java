package app.booking2;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.trips.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * The order list screen opened for an order (ProviderFactory kinds 1 and 8). The screen that
 * opened it reads orders once it closes (ResultMapper kind 8): the orders listed here, starting
 * with the one it was opened for.
 */
public final class OrderListPresenter extends OrderScreen {
    public final Order order;
    public final List orders = new ArrayList();

    public OrderListPresenter(ViewContext viewContext, Order order) {
        super(viewContext);
        this.order = order;
        if (order != null) {
            this.orders.add(order);
        }
    }
}
