package app.presenters;

import android.util.Pair;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * The reducer's steps: which positions count, the camera target for a position and mode, and the
 * camera position from a target, a mode and a zoom.
 */
public final class MapLambda implements Predicate<Object>, Function<Object, ObservableSource<Object>>, BiFunction<Object, Object, Object> {
    public final MapStateReducer reducer;

    public MapLambda(MapStateReducer reducer) {
        this.reducer = reducer;
    }

    /** Positions count only while the camera follows them. */
    @Override
    public final boolean test(Object position) {
        return position != null && reducer.following;
    }

    /** A (target, following) pair: the target while following, nothing while moved freely. */
    @Override
    public final ObservableSource<Object> apply(Object obj) {
        Pair pair = (Pair) obj;
        boolean following = (Boolean) pair.second;
        reducer.following = following;
        return following ? Observable.just(pair.first) : Observable.empty();
    }

    /** The camera target with the zoom of the latest (event, zoom) pair. */
    @Override
    public final Object apply(Object target, Object eventAndZoom) {
        Pair pair = (Pair) eventAndZoom;
        return CameraPosition.fromLatLngZoom((LatLng) target, ((Number) pair.second).floatValue());
    }
}
