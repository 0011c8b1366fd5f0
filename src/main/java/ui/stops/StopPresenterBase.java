package ui.stops;

import app.availability.OrderStreamController;
import app.route.Route;
import app.route.RoutePoint;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.function.Consumer;

/**
 * Shared part of the pickup and destination stop presenters: the order stream, its route, the
 * consumer of stop actions, and the subscriptions made in bindStreams.
 */
public abstract class StopPresenterBase implements StopController {
    public final Consumer actionConsumer;
    public final OrderStreamController api;
    public final Route route;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public StopPresenterBase(Consumer actionConsumer, OrderStreamController orderStreamController) {
        this.actionConsumer = actionConsumer;
        this.api = orderStreamController;
        this.route = orderStreamController.driverPool;
    }

    /**
     * Drops the subscriptions of bindStreams; the composite stays usable for the next bind.
     */
    @Override
    public void release() {
        compositeDisposable.clear();
    }

    /**
     * A stop is complete once its route point holds a waypoint whose location is no longer
     * loading.
     */
    public final boolean isComplete() {
        RoutePoint point = route.getPoint(getSelectedIndex());
        return point != null && point.point != null && point.isActive();
    }
}
