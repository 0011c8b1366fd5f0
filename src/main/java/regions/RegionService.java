package regions;

import app.payment3.Address2;
import app.payment3.Point2;
import io.reactivex.rxjava3.core.Maybe;

/**
 * Looks up the address of a map point (AppComponent.provideRegionService). The waypoint
 * presenters geocode waypoints that have no address yet; an empty result means none was found.
 */
public interface RegionService {
    Maybe<Address2> findRegion(Point2 point);
}
