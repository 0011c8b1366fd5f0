package locationsource;

import io.reactivex.rxjava3.core.Single;

import app.payment3.Location2;

/**
 * Where a spot's region is looked up (the LocationRepository of the location module).
 */
public interface LocationSource {
    Single geocode(Location2 location);
}
