package app.ui.flow;

import app.route.RoutePoint;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import statemodel.StopRow;

/**
 * Maps each row of the stops list to the state it shows, numbering the rows in the order they are
 * mapped: the last row is the drop-off, any other stop shows its number.
 */
public final class IndexedMapper implements Function {
    public final FlowScreenBinder binder;
    public final AtomicInteger counter;
    public final int size;

    public IndexedMapper(FlowScreenBinder binder, AtomicInteger counter, int size) {
        this.binder = binder;
        this.counter = counter;
        this.size = size;
    }

    @Override
    public final Object apply(Object value) {
        StopRow row = (StopRow) value;
        int index = this.counter.getAndIncrement();
        RoutePoint point = row.point;
        String title = this.binder.addressResolver.describe(point).title;
        // A row the passenger may delete is shown as selectable.
        return new StopsState(index == this.size - 1, index + 1, title, row.deletable, point.point);
    }
}
