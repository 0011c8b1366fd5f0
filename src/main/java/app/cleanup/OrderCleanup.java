package app.cleanup;

import app.order.flow.OrderFlowController;
import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when the flow controller's child screen ends (kind 20, ScheduledAction kind 28): the
 * controller no longer has a current screen.
 */
public final class OrderCleanup implements Action {
    public final OrderFlowController controller;
    public final int kind;

    public OrderCleanup(OrderFlowController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.currentScreen = null;
    }
}
