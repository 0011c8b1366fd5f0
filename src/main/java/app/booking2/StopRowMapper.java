/*
 * Turns each RoutePoint into a StopRow that carries the same deletable flag for every row; andThen
 * and compose only delegate to the Function defaults.
 */
package app.booking2;


import java.util.function.Function;

import app.route.RoutePoint;
import statemodel.StopRow;

public final class StopRowMapper implements Function {
    public final boolean deletable;

    public StopRowMapper(final boolean deletable) {
        this.deletable = deletable;
    }

    @Override
    public final Function andThen(final Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(final Object o) {
        final RoutePoint routePoint = (RoutePoint) o;
        return new StopRow(routePoint, this.deletable);
    }

    public final Function compose(final Function function) {
        return Function.super.compose(function);
    }
}
