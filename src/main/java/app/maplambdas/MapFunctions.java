package app.maplambdas;

import android.location.Location;

import app.mapstate.MapState;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.rxjava3.functions.BiPredicate;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Objects;

/**
 * Map camera steps: kind 27 turns a device location into a camera target, kind 28 tells whether
 * two targets are the same, kind 29 keeps only the map's mode events.
 */
public final class MapFunctions implements Function<Object, Object>, BiPredicate<Object, Object>, Predicate<Object> {
    public final int kind;

    public MapFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        Location location = (Location) obj;
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public final boolean test(Object first, Object second) {
        return Objects.equals(first, second);
    }

    @Override
    public final boolean test(Object event) {
        return event instanceof MapState.Event;
    }
}
