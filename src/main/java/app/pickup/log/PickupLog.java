package app.pickup.log;

import app.logging.Logger3;
import app.pickup.PickupPointFinder;

/**
 * The log of the pickup point search.
 */
public final class PickupLog {
    public static final Logger3 logger = Logger3.getLogger(PickupPointFinder.class);

    private PickupLog() {
    }
}
