/*
 * Builds a new bottom-sliding waypoint presenter on each call to get, from the host's view
 * context, the captured order stream controller and mode.
 */
package app.factory;

import app.availability.OrderStreamController;
import app.booking2.WaypointPresenter2;
import app.checkout.Navigator;
import app.observers.TransitionType;

import java.util.function.Supplier;

/**
 * Creates the waypoint screen on demand.
 */
public final class SheetFactory implements Supplier {
    public final CheckoutInteractor host;
    public final OrderStreamController source;
    public final int mode;

    public SheetFactory(final CheckoutInteractor host, final OrderStreamController source,
                        final int mode) {
        this.host = host;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final Object get() {
        // The mode integer is passed through unchanged; this factory does not check its range.
        final Navigator navigator = new WaypointPresenter2(host.viewContext, source, mode);
        navigator.direction = TransitionType.TO_BOTTOM;
        return navigator;
    }
}
