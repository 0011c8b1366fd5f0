package order;

import app.messages.EstimationTripRouteRequest;
import app.support.TaskStep;
import app.trips.Order;
import app.trips.Session;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Asks the session for what an order's screen shows next. Kind 4: the order's route (the
 * server's route estimation, as OptionsLoader asks it).
 */
public final class OrderEventsFunction implements Function<Object, ObservableSource<?>> {
    public final Session session;
    public final int kind;

    public OrderEventsFunction(Session session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final ObservableSource<?> apply(Object value) {
        switch (kind) {
            case 4: {
                EstimationTripRouteRequest request = new EstimationTripRouteRequest();
                request.orderId = ((Order) value).getId();
                return session.requestRouteEstimation(request).map(new TaskStep(20)).toObservable();
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
