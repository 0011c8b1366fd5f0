package app.geo;

import app.payment3.Location2;

import io.reactivex.rxjava3.core.Single;

/**
 * Looks up what the backend knows about a spot on the map (its region info).
 */
public interface Geocoder {

    Single geocode(Location2 location);
}
