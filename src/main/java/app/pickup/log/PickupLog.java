package app.pickup.log;

import app.logging.Logger;
import app.pickup.PickupPointFinder;

/**
 * The log of the pickup point search.
 */
public final class PickupLog {
    public static final Logger logger = Logger.getLogger(PickupPointFinder.class);

    private PickupLog() {
    }
}
