/*
 * Loads the passenger's cached recent places into the SavedPlacesStore once, at construction, and
 * keeps the store's dismissal in step with a subject stream. The constructor seeds idCounter from
 * the store, converts each cached place through EntryMapper kind 2, saves it, and then runs a
 * session task. It also subscribes to filtered, de-duplicated changes of a BehaviorSubject, and
 * each change triggers a dismissal through the store. observeEntries offers the current places
 * followed by the store's later updates.
 */
package app.screen.bindings;

import app.messages.PassengerRecentPlaces;
import app.location2.TaskAction;
import app.cache2.SavedPlacesStore;
import app.session.SessionHolder;
import app.subjects.SubjectSource;
import app.sync.ConfigHolder;
import app.trips.Session;
import app.payment.select.CheckoutLambdas;
import analytics.MappingFunction;
import common.CacheEntry;
import dns.url.FunctionAdapter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSkip;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlacesCoordinator {
    public final SavedPlacesStore store;
    public final ConfigHolder repository;
    /**
     * Shared with EntryMapper, which pre-increments it for each new entry. New ids continue from
     * store.maxId; for example, 12 makes the next id 13.
     */
    public int idCounter;

    public PlacesCoordinator(SavedPlacesStore store, ConfigHolder repository, SubjectSource subjects, SessionHolder sessionHolder) {
        this.store = store;
        this.repository = repository;
        this.idCounter = store.maxId;
        Session session = sessionHolder.session;
        CacheEntry placesCache = session.placesCache;
        Session cacheOwner = (Session) placesCache.owner;
        // The stored places are read only once; failures are reported and leave the cache unloaded
        if (!placesCache.loaded) {
            try {
                PassengerRecentPlaces recentPlaces;
                try {
                    // The places are read under the profile id followed by "_global_places"; a
                    // read failure is reported and treated as no stored places.
                    recentPlaces = (PassengerRecentPlaces) cacheOwner.readLocalMessage(cacheOwner.profileId.toString().concat("_global_places"));
                } catch (Exception e) {
                    cacheOwner.errorReporter.report(e);
                    recentPlaces = null;
                }
                // No message means no cached list, which yields an empty stream below. loaded is
                // set either way, so the read is not repeated.
                placesCache.cached = recentPlaces != null ? recentPlaces.places : null;
                placesCache.loaded = true;
            } catch (Exception e) {
                cacheOwner.errorReporter.report(e);
            }
        }
        // The cached value must be an ArrayList or null.
        ArrayList cachedPlaces = (ArrayList) placesCache.cached;
        Observable observable = Observable.fromIterable(cachedPlaces != null
                ? (List) cachedPlaces.stream().map(new MappingFunction(3, sessionHolder, session)).collect(Collectors.toList())
                : Collections.emptyList()).map(new EntryMapper(this, 2));
        StoreCompletableMapper storeMapper = new StoreCompletableMapper(this.store, 0);
        // With delayErrors false, the first failing save ends the import, and the session task
        // below runs only after every place has been saved.
        Completable completable = new ObservableFlatMapCompletableCompletable<>(observable, storeMapper, false);
        TaskAction taskAction = new TaskAction(sessionHolder, 1);
        completable.andThen(new CompletableFromAction(taskAction)).subscribe();
        BehaviorSubject subject = subjects.get();
        FunctionAdapter filter = new FunctionAdapter(15);
        Observable mapped = new ObservableFilter<>(subject, filter).map(new CheckoutLambdas(19));
        CheckoutLambdas comparer = new CheckoutLambdas(20);
        ObservableDistinctUntilChanged distinctUntilChanged = new ObservableDistinctUntilChanged<>(mapped, Functions.identity(), comparer);
        // A BehaviorSubject replays its current value on subscription. Skipping the first distinct
        // value keeps that starting state from triggering a dismissal, so only later changes do.
        ObservableSkip skip = new ObservableSkip<>(distinctUntilChanged, 1);
        StoreCompletableMapper dismissMapper = new StoreCompletableMapper(store, 1);
        new ObservableFlatMapCompletableCompletable<>(skip, dismissMapper, false).subscribe();
    }

    public final Observable observeEntries() {
        SavedPlacesStore placesStore = this.store;
        PublishSubject changes = placesStore.updates;
        // The snapshot is taken when observeEntries is called, not on subscription. It is emitted
        // first, followed by updates as the store publishes them.
        ArrayList list = new ArrayList<>(placesStore.places.values());
        return Observable.merge(Observable.just(list), changes);
    }
}
