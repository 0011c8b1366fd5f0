package app.booking2;

import app.notify.ViewContext;
import app.order.flow.OrderScreen;

/**
 * The trip details screen (RouteFactory kinds 15 and 17). The screen that opened it reads
 * pendingAction once it closes (ResultMapper kind 13): the action the passenger chose here, null
 * when none was chosen.
 */
public final class TripDetailsPresenter extends OrderScreen {
    /** The action chosen on this screen for its opener; null until the screen sets one. */
    public Object pendingAction;

    public TripDetailsPresenter(ViewContext viewContext) {
        super(viewContext);
    }
}
