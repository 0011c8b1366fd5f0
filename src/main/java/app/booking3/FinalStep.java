package app.booking3;

import app.checkout.Navigator;
import app.instrument.AvailabilityChecker;
import app.steps.Step;
import home.OrderScreen;

/**
 * The order flow's step before the pickup is confirmed: it holds the run until every document
 * that the order's tariffs require has a value, and is skipped once they all do.
 */
public final class FinalStep extends Step {
    public AvailabilityChecker availabilityChecker;
    public final OrderScreen host;
    public final Navigator router;

    public FinalStep(Navigator navigator, OrderScreen host) {
        this.router = navigator;
        this.host = host;
    }

    @Override
    public String describe() {
        return "FinalStep";
    }

    @Override
    public boolean shouldSkip() {
        return this.availabilityChecker.allItemsAvailable(this.host.orderStreamController, false);
    }
}
