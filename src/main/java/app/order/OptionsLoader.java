/*
 * RxJava function whose mode is set by type. In mode 0 it takes an Optional. When the Optional is
 * present, it asks the session for a route estimation for the order's id and passes the answer on
 * to a new loader in mode 1. When it is empty, it emits Route.EMPTY directly. Mode 1 passes a
 * usable route through unchanged. Otherwise it builds a fallback selection from the order's change
 * stream and the session's user settings, mapped through PaymentMethodMapper mode 0 and then
 * StateOperator(3).
 */
package app.order;

import app.eta.StateOperator;
import app.events2.CallbackHolder;
import app.messages.EstimationTripRouteRequest;
import app.payment3.EntityId;
import app.route2.Route;
import app.support.TaskStep;
import app.trips.Order;
import app.trips.Session;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

import streams.ObservableCombiner;

public final class OptionsLoader implements Function {
    /**
     * 0 selects the estimation-request step. Any other value selects the route check and fallback.
     */
    public final int type;
    public final Session session;
    public final Order order;

    public OptionsLoader(Session session, Order order, int type) {
        this.type = type;
        this.session = session;
        this.order = order;
    }

    @Override
    public final Object apply(Object input) {
        Observable result;
        switch (this.type) {
            case 0:
                if (((Optional) input).isPresent()) {
                    Session session = this.session;
                    Order order = this.order;
                    EntityId entityId = order.getInfo().orderId;
                    EstimationTripRouteRequest estimationTripRouteRequest = new EstimationTripRouteRequest();
                    estimationTripRouteRequest.orderId = entityId;
                    // The estimation answer is mapped by TaskStep(20), turned into an Observable,
                    // and then checked by a mode-1 loader for the same session and order.
                    result = session.requestRouteEstimation(estimationTripRouteRequest).map(new TaskStep(20)).toObservable().switchMap(new OptionsLoader(session, order, 1));
                } else {
                    result = Observable.just(Route.EMPTY);
                }
                return result;
            default:
                Route route = (Route) input;
                // A route is usable only if it is not EMPTY and has both a duration and a
                // distance. For example, a route with a distance but a null duration takes the
                // fallback.
                if (route == Route.EMPTY || route.duration == null || route.distance == null) {
                    CallbackHolder callbackHolder = this.session.userSettings;
                    // Without user settings the fallback cannot be combined, so the EMPTY
                    // selection is emitted, still mapped through StateOperator(3).
                    if (callbackHolder == null) {
                        result = Observable.just(OrderSelection.EMPTY);
                    } else {
                        Order order2 = this.order;
                        Observable changes = order2.changes;
                        // The combiner is fed the user settings and two projections of the same
                        // order change stream, and combineLatest re-emits whenever the order or
                        // the combined stream changes.
                        ObservableCombiner combiner = new ObservableCombiner(callbackHolder, changes.map(new StateOperator(5)), changes.map(new StateOperator(6)));
                        result = Observable.combineLatest(changes, (Observable) combiner.combined, new StateOperator(4)).map(new PaymentMethodMapper(order2, 0));
                    }
                    return result.map(new StateOperator(3));
                }
                return Observable.just(route);
        }
    }
}
