package app.booking3;

import app.availability.OrderStreamController;
import app.checkout.Navigator;
import app.instrument.AvailabilityChecker;
import app.notify.ViewContext;

/**
 * The order flow's screen where the documents that the order's tariffs require are edited. Its
 * save is enabled once the checker finds every item available, and saveAction then runs.
 */
public abstract class DocumentEditPresenter extends Navigator {
    public AvailabilityChecker checker;
    public OrderStreamController items;
    public Runnable saveAction;

    public DocumentEditPresenter(ViewContext registry) {
        super(registry);
    }
}
