/*
 * Holds the latest location and geocoded address and wires the stream that keeps them current.
 * Locations from the settings holder's state subject pass FixFilter kind 0 and are saved as
 * lastPlace. They are merged with items from a local PublishSubject, which, once a place exists,
 * are replaced by lastPlace. The merged stream is switch-mapped through a LambdaDispatcher with
 * the loader, so each newer item disposes the previous pending Maybe.
 */
package app.location;

import app.dispatch4.LambdaDispatcher;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapMaybe;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.loading.ItemLoader;

import app.logging.Logger;

import app.payment3.Address2;
import app.payment3.Location2;

import app.sync.ActionHolder;

public final class GeocodingState {
    public Location2 lastPlace;
    public final Logger logger;
    public boolean loading;
    /**
     * A BehaviorSubject replays the latest address to each new subscriber.
     */
    public final BehaviorSubject subject;
    public Address2 lastResult;
    /** lastResult again (FixConsumer sets both), under the name the cancel-order screen reads it by. */
    public Address2 address;

    public GeocodingState(final ActionHolder config, final ItemLoader loader) {
        final PublishSubject res = PublishSubject.create();
        final var composite = new CompositeDisposable();
        logger = Logger.forClass(GeocodingState.class);
        subject = BehaviorSubject.create();
        // loading starts true, which lets FixFilter admit a fix by elapsed time until FixConsumer
        // clears the flag on the first result.
        loading = true;
        Observable observable = config.settingsHolder.getStateSubject();
        // doOnNext follows the filter, so lastPlace only takes admitted locations, and each new
        // fix is compared with the last admitted one.
        observable = new ObservableFilter(observable, new FixFilter(this, 0)).doOnNext(new FixConsumer(this, 0));
        final Observable event = Observable.merge(observable, new ObservableFilter(res, new FixFilter(this, 1))
                .map(new FixFilter(this, 2)));
        composite.add(new ObservableSwitchMapMaybe(event, new LambdaDispatcher(15, this, loader), false).subscribe());
    }
}
