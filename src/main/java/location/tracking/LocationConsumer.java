package location.tracking;

import app.payment3.Location2;

/**
 * Callback that receives each Location2 a LocationTracker passes on.
 */
public interface LocationConsumer {
    void onLocation(Location2 location);
}
