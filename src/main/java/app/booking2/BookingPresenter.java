package app.booking2;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.trips.Order;

/**
 * The booking screen of the order flows: opened either in a mode (RouteFactory kinds 0 and 9) or
 * for an order (ProviderFactory kinds 4 and 10), which it keeps.
 */
public final class BookingPresenter extends OrderScreen {
    /** The mode the screen was opened in (0 or 2); -1 when it was opened for an order. */
    public final int mode;
    /** The order the screen was opened for; null when opened in a mode. */
    public final Order order;

    public BookingPresenter(ViewContext viewContext, int mode) {
        super(viewContext);
        this.mode = mode;
        this.order = null;
    }

    public BookingPresenter(ViewContext viewContext, Order order) {
        super(viewContext);
        this.mode = -1;
        this.order = order;
    }
}
