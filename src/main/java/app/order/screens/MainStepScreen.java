package app.order.screens;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.wiring.ServiceDependencies;

/**
 * The screen of the order flow's main step, opened while an order is searched for or under way
 * (state 2), as OrderFlowController builds it (DeferredValueSupplier kind 3) with the dependencies
 * its presenter is made from.
 */
public final class MainStepScreen extends OrderScreen {
    /** The screen kind's shared instance (its Kotlin companion, as the order flow reads it). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public final ServiceDependencies dependencies;

    public MainStepScreen(ViewContext viewContext, ServiceDependencies dependencies) {
        super(viewContext);
        this.dependencies = dependencies;
    }
}
