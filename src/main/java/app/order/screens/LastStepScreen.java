package app.order.screens;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.wiring.ServiceDependencies;

/**
 * The screen of the order flow's last step, opened for an order's payment or once it is complete
 * (state 3), as OrderFlowController builds it (DeferredValueSupplier kind 3) with the dependencies
 * its presenter is made from.
 */
public final class LastStepScreen extends OrderScreen {
    public final ServiceDependencies dependencies;

    public LastStepScreen(ViewContext viewContext, ServiceDependencies dependencies) {
        super(viewContext);
        this.dependencies = dependencies;
    }
}
