package app.selectors;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 16: a zoom level asked for, as the camera's float zoom.
 */
public final class Selectors implements Function<Object, Object> {
    public final int kind;

    public Selectors(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object zoom) {
        return ((Number) zoom).floatValue();
    }
}
