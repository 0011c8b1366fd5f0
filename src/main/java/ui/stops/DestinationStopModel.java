/*
 * Presents the destination stop of a route: it keeps two flags, destinationRequired and
 * destinationHidden, up to date from region info, turns raw destination events into typed stop
 * actions and events, and reports its edit state from those flags. bindStreams subscribes
 * EditStateConsumer case 0 to driversObservable, and that consumer rewrites both flags and then
 * calls notifyComplete. Each focus-gained event, and each item pushed into destinationEvents,
 * first posts the selected route point through EditStateConsumer case 1 and is then mapped to
 * StopType.DESTINATION.
 */
package ui.stops;

import app.runnables.Action2;
import app.availability.OrderStreamController;
import app.route.Route;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.VisibilityInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Consumer;

/**
 * Presenter for the destination stop.
 */
public class DestinationStopModel extends StopPresenterBase {

    /**
     * Extra event source merged in transformEvents, so each item pushed here posts the same edit
     * value that a focus-gained event does.
     */
    public final PublishSubject destinationEvents = PublishSubject.create();
    /**
     * Starts as required, which is also how EditStateConsumer treats missing region info, until
     * case 0 overwrites it.
     */
    public boolean destinationRequired = true;
    public boolean destinationHidden = false;
    /**
     * May be null; notifyComplete checks it before running it.
     */
    public final Runnable completeCallback;

    public DestinationStopModel(Consumer p, OrderStreamController orderStreamController, Action2 destinationEditCallback) {
        super(p, orderStreamController);
        this.completeCallback = destinationEditCallback;
    }

    /**
     * The subscription is added to the shared compositeDisposable rather than kept alone.
     */
    @Override
    public final void bindStreams() {
        ((CompositeDisposable) compositeDisposable).addAll(((OrderStreamController) api).driversObservable.subscribe(new EditStateConsumer(this, 0)));
    }

    @Override
    public final VisibilityInfo getDefaultState() {
        return new VisibilityInfo(false, false);
    }

    @Override
    public void onActivated() {
        notifyComplete();
    }

    @Override
    public final int getSelectedIndex() {
        // Points to the last route point when the route has more than two points, otherwise to
        // index 1, e.g. size 4 gives 3 and size 2 or 1 gives 1.
        Route route = (Route) this.route;
        return route.size() > 2 ? route.size() - 1 : 1;
    }

    @Override
    public final PickupDestinationState getActionType() {
        return PickupDestinationState.SET_DESTINATION_VALUE;
    }

    @Override
    public final Observable transformActions(Observable rx) {
        // Keeps only DESTINATION_VALUE_CHANGED events (op 0) and wraps each string value in a
        // KeyValueEntry tagged StopType.DESTINATION (op 1).
        return rx.filter(new StopStreamOps(0))
            .map(new StopStreamOps(1));
    }

    @Override
    public final Observable transformEvents(Observable rx) {
        // Two filters in a row: the kind must be DESTINATION_FOCUS_CHANGED (op 2) and the value
        // must be true (op 3), so only gaining focus passes.
        var focusEvents = new ObservableFilter<>(
            new ObservableFilter<>(rx, new StopStreamOps(2)),
            new StopStreamOps(3));

        return Observable.merge(focusEvents, destinationEvents)
            .doOnNext(new EditStateConsumer(this, 1))
            .map(new StopStreamOps(4));
    }

    @Override
    public VisibilityInfo getEditState() {
        // First flag is visibility, cleared when hidden; second is true only for a shown,
        // incomplete stop, e.g. shown and complete gives (true, false).
        return new VisibilityInfo(!destinationHidden, !isComplete() && !destinationHidden);
    }

    public void notifyComplete() {
        if (completeCallback != null) {
            completeCallback.run();
        }
    }
}
