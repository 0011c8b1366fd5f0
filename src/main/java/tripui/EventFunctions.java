package tripui;

import app.trips.Order;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Tests and maps of the trip screen's order events; kind picks which.
 */
public final class EventFunctions implements Predicate<Object>, Function<Object, Object> {
    public final int kind;

    public EventFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            case 19:
                // Only orders still live change the trip's route.
                return ((Order) value).isActive();
            default:
                throw new IllegalStateException("Unknown predicate kind " + kind);
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 20:
                // The order the route is drawn for, by id.
                Order order = (Order) value;
                return order.getId();
            default:
                throw new IllegalStateException("Unknown function kind " + kind);
        }
    }
}
