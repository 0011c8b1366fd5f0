/*
 * Filters place entries by distance from an optional centre, with 350.0 as the boundary. Kind 0
 * keeps entries strictly closer than 350.0 and every other kind keeps those strictly farther, so
 * an entry exactly 350.0 away passes none of them; a null centre lets every entry through. The
 * DataProvider is only dereferenced, so a null provider throws NullPointerException on each test
 * even when the centre is null.
 */
package app.filter;


import java.util.function.Predicate;

import app.provider.DataProvider;

import app.payment3.Location2;

import app.util4.GeoMath;

import app.places.PlaceEntry;

public final class ProximityPredicate
        implements Predicate {

    public final int kind;
    public final Location2 center;

    public final DataProvider region;

    public ProximityPredicate(DataProvider dataProvider, Location2 location, int i) {
        this.kind = i;
        this.region = dataProvider;
        this.center = location;
    }

    /**
     * and, negate and or return the standard default compositions for every kind.
     */
    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            default:
                return Predicate.super.and(predicate);
        }
    }

    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            default:
                return Predicate.super.or(predicate);
        }
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            case 0:
                PlaceEntry entry = (PlaceEntry) object;
                this.region.getClass();
                // When the centre is set, an entry with a null waypoint throws
                // NullPointerException.
                return this.center == null
                        || (GeoMath.distanceBetween(this.center,
                        entry.waypoint.location) < 350.0f);
            case 1:
                PlaceEntry entry2 = (PlaceEntry) object;
                this.region.getClass();
                return this.center == null
                        || (GeoMath.distanceBetween(this.center,
                        entry2.waypoint.location) > 350.0f);
            default:
                PlaceEntry entry3 = (PlaceEntry) object;
                this.region.getClass();
                return this.center == null
                        || (GeoMath.distanceBetween(this.center,
                        entry3.waypoint.location) > 350.0f);
        }
    }
}
