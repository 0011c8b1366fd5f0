package geocode;

import app.payment3.Location2;
import app.tuple.EtaPair;

import io.reactivex.rxjava3.functions.Function;

/**
 * Pairs a lookup's result with the spot it was made for, chosen by kind. Kind 2: the region's
 * company services with the spot (EtaPair(services, location)), as the order screen takes them.
 */
public final class LocationResultMapper implements Function {
    public final Location2 location;
    public final int kind;

    public LocationResultMapper(Location2 location, int kind) {
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                return new EtaPair(obj, this.location);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
