/*
 * Adapts a ValueLookup to an RxJava Function: apply casts its input to String and returns the
 * lookup result.
 */
package app.support;

import io.reactivex.rxjava3.functions.Function;

import app.lookup.ValueLookup;

public final class GeocodeMapper implements Function {
    /**
     * Selects a switch branch, but all four branches, including default, make the same lookup
     * call, so the value does not change the result.
     */
    public final int kind;
    public final ValueLookup geocoderSource;

    public GeocodeMapper(ValueLookup valueLookup, int i_3) {
        this.kind = i_3;
        this.geocoderSource = valueLookup;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.geocoderSource.lookup((String) obj);
            case 1:
                return this.geocoderSource.lookup((String) obj);
            case 2:
                return this.geocoderSource.lookup((String) obj);
            default:
                return this.geocoderSource.lookup((String) obj);
        }
    }
}
