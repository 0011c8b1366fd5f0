package location;

import app.payment3.Location2;

/**
 * Told each new location fix.
 */
public interface LocationListener {
    void onLocationUpdate(Location2 location);
}
