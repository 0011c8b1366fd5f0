package app.booking2;

import app.messages.UpdateOrderPassengerMessage;
import app.trips.Order;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Kind 9 (TripListPresenter.loadTrips): the cursor of the next, older page of trips, which is the
 * lowest generation among the orders just received; an empty page gives nothing, which ends
 * paging.
 */
public final class ArgMapper implements Function {
    public final int kind;

    public ArgMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        Long cursor = null;
        for (Object item : (List) value) {
            UpdateOrderPassengerMessage message = ((Order) item).update();
            if (message != null && (cursor == null || message.generation < cursor)) {
                cursor = message.generation;
            }
        }
        return cursor == null ? Maybe.empty() : Maybe.just(cursor);
    }
}
