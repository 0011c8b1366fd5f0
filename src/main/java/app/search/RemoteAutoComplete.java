/*
 * Autocomplete that takes results straight from the repository and adds a nearby-zones lookup for
 * phone queries. It clears the loading flag when a lookup ends.
 */
package app.search;

import app.filter.QueryCombiner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import app.instrument.CrashReportDispatcher;
import places.PlacesComponent;
import app.provider.DataProvider;
import app.update.DispatchConsumer;

public final class RemoteAutoComplete extends AutoCompleteSource {

    public RemoteAutoComplete(PlacesComponent config, DataProvider repository) {
        super(config, repository);
    }

    @Override
    public final Observable searchText(String query) {
        final Observable results = repository.execute(new QueryCombiner(repository, query, 0)).map(
                new CrashReportDispatcher(11))
                .doOnEach(new DispatchConsumer(this, 9));
        // The empty list goes out first, before subscribing; doFinally clears the loading flag
        // when results end or are disposed.
        return new ObservableDoFinally<>(results, new ResetLoadingAction(this, 1)).startWithItem(emptyList);
    }

    @Override
    public final Observable searchPhone(String query) {
        // There is no starting item here, so combineLatest emits only once the repository answers,
        // pairing that answer with the empty list or the zones.
        final Observable contact = repository.execute(new QueryCombiner(repository, query, 0))
                .map(new CrashReportDispatcher(9));
        final Single zones = config.loadNearbyZones(2, query);
        final SingleMap mapped = new SingleMap<>(zones, new CrashReportDispatcher(8));
        final Observable nearby = new SingleDoFinally<>(mapped, new ResetLoadingAction(this, 0))
                .toObservable().startWithItem(emptyList);
        return Observable.combineLatest(contact, nearby, new CrashReportDispatcher(10));
    }
}
