package app.booking3;

import app.checkout.Navigator;
import app.instrument.AvailabilityChecker;
import app.trips.NavigationHost;
import home.OrderScreen;

/**
 * The order flow's step before the pickup is confirmed: it holds the run until every document
 * that the order's tariffs require has a value, and is skipped once they all do. A transaction
 * like the steps around it, so the confirm step's walk back passes it to the summary's router.
 */
public final class FinalStep extends ChildShowTransaction {
    public AvailabilityChecker availabilityChecker;

    public FinalStep(Navigator navigator, OrderScreen host) {
        super(navigator, host);
    }

    @Override
    public String describe() {
        return "FinalStep";
    }

    @Override
    public boolean shouldSkip() {
        return this.availabilityChecker.allItemsAvailable(this.host.orderStreamController, false);
    }

    /**
     * The documents editing page (a DocumentEditPresenter) has no screen in the tree: no child, so
     * the registry's deferred show is empty (ControllerMaybeSupplier) and, the step not met, the
     * flow steps back (DismissHandler 21).
     */
    @Override
    public Navigator createChildRouter() {
        return null;
    }

    /** Not reached: the registry sets up only a child that was created. */
    @Override
    public void setupChild(int index, NavigationHost navigationHost) {
    }
}
