package app.events;

import app.booking2.TripCompleteScreen;
import app.booking2.TripPaymentPresenter;
import app.notify.ViewContext;
import app.order.flow.OrderFlowController;
import app.order.flow.OrderScreen;
import app.order.presenter.TripPresenter;
import app.trips.Order;
import java.util.function.Supplier;

/**
 * Builds the child screen the order flow opens for its state (kind 3, ScheduledAction kind 28;
 * DispatchingConsumer kind 21 then opens the trip, trip-total or rating activity for it): the
 * active order's trip screen while it is searched for or under way (state 2), its payment (trip
 * total) screen (state 3) and its rating screen once finished (state 4). Other states open no
 * screen (null: the registry then creates none). The screen built is the controller's current one
 * until it ends (OrderCleanup).
 */
public final class OrderEventHandler implements Supplier {
    public final OrderFlowController controller;
    public final int kind;

    public OrderEventHandler(OrderFlowController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object get() {
        ViewContext context = controller.hostScreen.registry;
        Order order = controller.activeOrder;
        OrderScreen screen;
        switch (controller.state) {
            case 2:
                screen = new TripPresenter(context, order);
                break;
            case 3:
                screen = new TripPaymentPresenter(context, order);
                break;
            case 4:
                screen = new TripCompleteScreen(context, order);
                break;
            default:
                screen = null;
        }
        controller.currentScreen = screen;
        return screen;
    }
}
