/*
 * Presents the pickup stop, always route index 0. bindStreams builds two subscriptions on
 * driversObservable: a combined flag that feeds PickupStopConsumer case 1, which stores
 * pickupFocused and may run a callback, and an availability stream that posts
 * SHOW_SERVICE_AVAILABILITY. onActivated sets armed, and case 1 needs armed before it runs
 * activateCallback, so activation and stream updates must both occur. Pickup value and focus
 * events are handled the same way as for the destination, with route point 0.
 */
package ui.stops;

import app.runnables.Action2;
import availability.StopFilter;
import availability.StopMapper;
import app.filter.ConstantMapper;
import app.availability.OrderStreamController;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.VisibilityInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Consumer;

/**
 * Presenter for the pickup stop.
 */
public final class PickupStop extends StopPresenterBase {

    /**
     * Merged in transformEvents, so each item pushed here posts the pickup edit value just like a
     * focus-gained event.
     */
    public final PublishSubject pickupEvents = PublishSubject.create();
    public final Runnable completeCallback;
    /**
     * Written only by PickupStopConsumer case 1; onActivated reads it.
     */
    public boolean pickupFocused;
    public final Runnable activateCallback;

    /**
     * False until the first onActivated; this class never sets it back to false.
     */
    public boolean armed;

    public PickupStop(Consumer p, OrderStreamController orderStreamController,
                      Action2 pickupEditCallback, Action2 pickupSearchCallback) {
        super(p, orderStreamController);
        this.completeCallback = pickupEditCallback;
        this.activateCallback = pickupSearchCallback;
    }

    @Override
    public final void bindStreams() {
        final OrderStreamController api = (OrderStreamController) this.api;
        final Function identity = Functions.identity();
        // Each stage is deduplicated so repeated driver updates do not re-emit; StopFilter drops
        // items before the ConstantMapper step.
        var selectedPoints = new ObservableFilter<>(
                api.driversObservable
                    .map(new StopMapper(api, 0))
                    .distinctUntilChanged(identity),
                new StopFilter())
            .map(new ConstantMapper(22))
            .distinctUntilChanged(identity);

        // Emits true when a search request entry has a non-null key (op 5).
        var requestsAccepted =
            ((Observable) api.searchRequest.changes)
                .map(new StopStreamOps(5));

        // The leading FALSE lets combineLatest emit before any search request change, and op 6
        // ANDs both sides, so the result is true only when both are true.
        var shouldOpenPickup =
            Observable
                .combineLatest(selectedPoints,
                    Observable.concat(
                        Observable.just(Boolean.FALSE), requestsAccepted
                    ),
                    new StopStreamOps(6)
                );

        ((CompositeDisposable) compositeDisposable).addAll(
            shouldOpenPickup.subscribe(new PickupStopConsumer(this, 1)),
            api.driversObservable
                .map(new StopMapper(api, 0))
                .distinctUntilChanged(identity)
                .subscribe(new PickupStopConsumer(this, 2))
        );
    }

    @Override
    public final VisibilityInfo getDefaultState() {
        // Unlike the destination default, both flags start true.
        return new VisibilityInfo(true, true);
    }

    @Override
    public final void onActivated() {
        // Set before the check, so a later focus emission can still run the callback through
        // PickupStopConsumer case 1.
        armed = true;
        if (activateCallback != null && pickupFocused && isComplete()) {
            activateCallback.run();
        }
    }

    @Override
    public final int getSelectedIndex() {
        return 0;
    }

    @Override
    public final PickupDestinationState getActionType() {
        return PickupDestinationState.SET_PICKUP_VALUE;
    }

    @Override
    public final Observable transformActions(Observable rx) {
        // Keeps PICKUP_VALUE_CHANGED events (op 10), wraps each value as a PICKUP KeyValueEntry
        // (op 11), then lets case 0 clear route point 0 when the value is blank.
        return rx.filter(new StopStreamOps(10))
            .map(new StopStreamOps(11))
            .doOnNext(new PickupStopConsumer(this, 0));
    }

    @Override
    public final Observable transformEvents(Observable rx) {
        // Passes only PICKUP_FOCUS_CHANGED events whose value is true (ops 7 and 8).
        var searchActions = new ObservableFilter<>(
            new ObservableFilter<>(rx, new StopStreamOps(7)),
            new StopStreamOps(8));

        return Observable.merge(searchActions, pickupEvents)
            .doOnNext(new PickupStopConsumer(this, 3))
            .map(new StopStreamOps(9));
    }

    @Override
    public final VisibilityInfo getEditState() {
        // Pickup reports both edit flags as false whatever its state.
        return new VisibilityInfo(false, false);
    }
}
