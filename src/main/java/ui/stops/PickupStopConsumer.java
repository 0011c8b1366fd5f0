/*
 * Rx consumer whose id picks the pickup job: id 0 clears the pickup point on a blank value, id 1
 * handles the combined focus flag, id 2 posts service availability, and any other id posts route
 * point 0 as SET_PICKUP_EDIT_VALUE.
 */
package ui.stops;

import availability.CardAvailability;
import app.route.Route;
import app.route.RoutePoint;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.StopActionEvent;
import app.util4.KeyValueEntry;
import app.util4.CollectionUtils;

public final class PickupStopConsumer
  implements io.reactivex.rxjava3.functions.Consumer {

    public final int id;
    public final PickupStop stop;

    public PickupStopConsumer(PickupStop stop, int id)
    {
        this.id = id;
        this.stop = stop;
    }

    @Override
    public final void accept(Object r) {
        switch (id) {
        case 0 -> {
            final StopPresenterBase s = this.stop;
            final KeyValueEntry entry = (KeyValueEntry) r;
            // A blank key replaces point 0 with a RoutePoint whose other two fields are null; a
            // non-blank key leaves the route unchanged.
            if (CollectionUtils.isBlank((String) entry.key)) {
              final Route route = (Route) s.route;
              route.replacePoint(0, new RoutePoint(route, null, null));
            }
      }
        case 1 -> {
            final PickupStop s = this.stop;
            final boolean focused = (Boolean) r;
            // Stored first so a later onActivated sees the latest flag.
            s.pickupFocused = focused;
            // If completeCallback is set it runs on every emission, even a false one; only without
            // it does activateCallback run, and then only when armed, focused and complete.
            Runnable onDone = s.completeCallback;
            if (onDone == null) {
                onDone = s.activateCallback;
                if (onDone == null || !s.armed || !focused || !s.isComplete()) {
                    return;
                }
            }
            onDone.run();
      }
        case 2 -> {
            final StopPresenterBase s = this.stop;
            final CardAvailability availability = (CardAvailability) r;
            ((java.util.function.Consumer) s.actionConsumer).accept(new StopActionEvent(PickupDestinationState.SHOW_SERVICE_AVAILABILITY, availability));
      }
        default -> {
            final PickupStop s = this.stop;
            final StopActionEvent event = new StopActionEvent(PickupDestinationState.SET_PICKUP_EDIT_VALUE, ((Route) s.route).getPoint(0));
            ((java.util.function.Consumer) s.actionConsumer).accept(event);
      }
    }
  }
}
