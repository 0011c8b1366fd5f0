package app.booking3;

import app.checkout.Navigator;
import app.instrument.AvailabilityChecker;
import app.list.ListPresenter;
import app.navigation.passenger.PassengerNavigator;
import app.observers.TransitionType;
import app.trips.NavigationHost;
import home.OrderScreen;

import com.lanviren.taxi.android.presentation.view.DocumentsActivity;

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
     * The documents screen (the profile's route 7 and 18: ListPresenter over DocumentsActivity)
     * asks for the documents the step's checker finds missing, in save mode: its action button
     * saves, and once the checker finds them all the step is met (DismissHandler 25 runs
     * saveAction) and the flow goes on to the confirm page.
     */
    @Override
    public Navigator createChildRouter() {
        ListPresenter documents = new ListPresenter(router.registry);
        documents.checker = availabilityChecker;
        documents.items = host.orderStreamController;
        documents.saveAction = this::enable;
        return documents;
    }

    @Override
    public void setupChild(int index, NavigationHost navigationHost) {
        ((PassengerNavigator) navigationHost).launchActivity(DocumentsActivity.class, index, TransitionType.RIGHT_TO_LEFT);
    }
}
