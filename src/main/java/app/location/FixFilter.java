/*
 * Serves GeocodingState as both a location filter and a mapper. Kind 0 admits a location when no
 * place is stored yet, when loading is set and its time is at least 300000 above the stored
 * place's, or when GeoMath puts it 1500 or more away. Other kinds admit only once a place exists.
 * apply returns lastPlace for every kind.
 */
package app.location;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import app.payment3.Location2;

import app.util4.GeoMath;

public final class FixFilter implements Predicate, Function {
    final public GeocodingState owner;
    final public int kind;

    public FixFilter(final GeocodingState state, final int input) {
        owner = state; kind = input;
    }

    @Override
    public final Object apply(final Object input) {
        final GeocodingState res;

        res = owner;

        return res.lastPlace;
    }

    @Override
    public final boolean test(final Object message) {
        final GeocodingState res;
        final Location2 param;

        switch (kind) {
            case 0:
                param = (Location2) message;
                res = owner;

                // Example: with loading false and a stored place, a fix 1000 away is rejected and
                // one 1600 away passes, whatever their times.
                if (res.lastPlace == null || (res.loading && param.time - res.lastPlace
                        .time >= 300000L) || GeoMath.distanceBetween(param, res.lastPlace) >= 1500.0F)
                    return true;
                else return false;
            default:
                res = owner;

                return res.lastPlace != null;
        }
    }
}
