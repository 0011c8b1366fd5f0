/*
 * Autocomplete that pairs query-matched repository items with results loaded from the item store's
 * state, combining both lists into one stream. For phone queries, a one-shot nearby-zones lookup
 * takes the store branch's place. Each branch starts with an empty list so the combiner can emit
 * at once, and the second branch clears the loading flag when it ends.
 */
package app.search;

import app.tasks.ComparatorFunction;

import app.filter.ConstantMapper;
import app.filter.QueryCombiner;
import app.filter.NearbyLoader;

import app.sync.ActionHolder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.mixed.ObservableSwitchMapSingle;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import app.instrument.CrashReportDispatcher;
import app.state.ItemStore;
import app.provider.DataProvider;
import places.PlacesComponent;
import app.update.DispatchConsumer;

public final class CachedAutoComplete extends AutoCompleteSource {

    public final ItemStore store;

    public CachedAutoComplete(ItemStore store, PlacesComponent config,
            DataProvider repository) {
        super(config, repository);
        this.store = store;
    }

    @Override
    public final Observable searchText(String query) {
        // Mode 1 query; startWithItem(emptyList) gives combineLatest a value before the repository
        // answers.
        final Observable contact = repository.execute(new QueryCombiner(repository, query, 1)).map(
                new ConstantMapper(3))
                .map(new CrashReportDispatcher(12))
                .startWithItem(emptyList);

        // A BehaviorSubject replays its latest state, if it holds one, so loading can start on
        // subscribe.
        final BehaviorSubject subject = ((ActionHolder) store.source).settingsHolder.getStateSubject();
        final NearbyLoader comparer = new NearbyLoader(store);
        Function identity;
        // NearbyLoader compares successive states, so a load starts only on a change by that test.
        // switchMapSingle then drops any load still pending when a newer state arrives.
        final ObservableDistinctUntilChanged changed = new ObservableDistinctUntilChanged<>(subject,
                identity = Functions.identity(), comparer);
        final ObservableSwitchMapSingle switched = new ObservableSwitchMapSingle<>(changed,
                new NearbyLoader(store), false);
        // Consecutive results that are equal by ComparatorFunction(29) are dropped before mapping.
        final Observable remote = new ObservableDistinctUntilChanged<>(switched, identity,
                new ComparatorFunction(29))
                .map(new CrashReportDispatcher(13))
                .doOnEach(new DispatchConsumer(this, 10));
        // Runs on complete, error or dispose, and emits false on the loading subject.
        final ObservableDoFinally finished = new ObservableDoFinally<>(remote, new StopLoadingAction(this, 0));
        // The first emission pairs two empty lists; repository items that arrive first are then
        // paired with the still-empty store list.
        return Observable.combineLatest(contact, Observable.concat(Observable.just(emptyList), finished),
                new CrashReportDispatcher(10));
    }

    @Override
    public final Observable searchPhone(String query) {
        final Observable content = repository.execute(new QueryCombiner(repository, query, 1)).map(
                new ConstantMapper(3))
                .map(new CrashReportDispatcher(14))
                .startWithItem(emptyList);

        final Single zones = config.loadNearbyZones(2, query);
        final SingleMap mapped = new SingleMap<>(zones, new CrashReportDispatcher(8));
        // The zone lookup emits once, then StopLoadingAction kind 1 clears the loading flag.
        final Observable source = new SingleDoFinally<>(mapped, new StopLoadingAction(this, 1)).toObservable();

        return Observable.combineLatest(content,
                Observable.concat(Observable.just(emptyList), source),
                new CrashReportDispatcher(10));
    }
}
