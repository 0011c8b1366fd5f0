package filters;

import app.events.LocationUpdate;
import app.messages.OrderStatus;
import app.trip.TripStatusSets;
import app.trips.Order;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * The tests and keys the trip screen applies to its order streams; kind picks which and what the
 * value is.
 */
public final class OrderFilters implements Predicate<Object>, Function<Object, Object> {
    public final int kind;

    public OrderFilters(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        switch (kind) {
            case 4:
                // The route is drawn once the order has left the search: a driver is on it.
                return !TripStatusSets.searchStates.contains(((Order) value).getStatus());
            case 5:
                // Push notifications are asked for once a driver is assigned.
                return TripStatusSets.assignedStates.contains(((Order) value).getStatus());
            case 6:
                // Passes true: the notifications are off.
                return (Boolean) value;
            case 8: {
                // The statuses after which the store review may be asked for.
                OrderStatus status = ((Order) value).getStatus();
                return status == OrderStatus.STARTED || status == OrderStatus.TRANSFERRING;
            }
            default:
                throw new IllegalStateException("Unknown predicate kind " + kind);
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 7:
                // The party whose location changed.
                return ((LocationUpdate) value).partyId;
            case 9:
                // An order counts once per status.
                return ((Order) value).getStatus();
            default:
                throw new IllegalStateException("Unknown function kind " + kind);
        }
    }
}
