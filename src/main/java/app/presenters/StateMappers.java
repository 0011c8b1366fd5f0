package app.presenters;

import android.util.Pair;

import app.mapstate.MapState;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0: a mode event to whether the camera follows the position; kind 1: pairs a camera target
 * with that flag.
 */
public final class StateMappers implements Function<Object, Object>, BiFunction<Object, Object, Object> {
    public final int kind;

    public StateMappers(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object event) {
        return event == MapState.Event.FOLLOW_POSITION;
    }

    @Override
    public final Object apply(Object target, Object following) {
        return new Pair<>(target, following);
    }
}
