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

    /** The documents editing page (a DocumentEditPresenter) is not in the tree yet. */
    @Override
    public Navigator createChildRouter() {
        throw new UnsupportedOperationException("FinalStep: no documents page");
    }

    @Override
    public void setupChild(int index, NavigationHost navigationHost) {
        throw new UnsupportedOperationException("FinalStep: no documents page");
    }
}
