/*
 * A Predicate that tests whether the fixed context point lies inside the tested shape. Kind 0
 * expects a WorkingZone and uses GeoMatcher.isInsideZone; any other kind expects an Area and uses
 * isInsideArea. and, negate and or keep the interface defaults for every kind.
 */
package app.trip;

import app.core2.GeoMatcher;
import app.payment3.Area;
import app.payment3.Point2;
import app.payment3.WorkingZone;

import java.util.function.Predicate;

public final class OrderPredicate implements Predicate {
    public final int kind;
    public final Point2 context;

    public OrderPredicate(Point2 context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Predicate and(Predicate other) {
        return switch (kind) {
            default -> Predicate.super.and(other);
        };
    }

    @Override
    public final Predicate negate() {
        return switch (kind) {
            default -> Predicate.super.negate();
        };
    }

    @Override
    public final Predicate or(Predicate other) {
        return switch (kind) {
            default -> Predicate.super.or(other);
        };
    }

    @Override
    public boolean test(Object t) {
        return switch (kind) {
            // The tested object must match the kind's expected type, or the cast throws
            // ClassCastException.
            case 0 -> GeoMatcher.isInsideZone(context, (WorkingZone) t);
            default -> GeoMatcher.isInsideArea(context, (Area) t);
        };
    }
}
