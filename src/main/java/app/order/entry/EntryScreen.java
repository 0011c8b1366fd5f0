package app.order.entry;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.wiring.ServiceDependencies;

/**
 * The screen of the order flow's first step, opened while no order is active (state 1), as
 * OrderFlowController builds it (DeferredValueSupplier kind 3) with the dependencies its presenter
 * is made from.
 */
public final class EntryScreen extends OrderScreen {
    public final ServiceDependencies dependencies;

    public EntryScreen(ViewContext viewContext, ServiceDependencies dependencies) {
        super(viewContext);
        this.dependencies = dependencies;
    }
}
