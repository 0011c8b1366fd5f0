/*
 * Contract for loading map data for a point as a Maybe, or for a nearby place as a Single, and for
 * exposing a MapProvider through getResult.
 */
package app.loading;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import app.payment3.NearbyPlace;
import app.payment3.MapProvider;
import app.payment3.Point2;

public interface Fetcher {
    MapProvider getResult();
    Maybe loadMaybe(Point2 point, Float signInInfo);
    Single loadSingle(NearbyPlace signInResult);
}
