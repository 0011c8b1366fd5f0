/*
 * Turns address-screen stream values into lookups, chosen by kind: 0 maps a picked index to a
 * stop, 1 loads places for a stop, and any other kind loads nearby zones for a typed query.
 */
package app.booking2;

import predicates.IndexPredicate;
import app.stops.CoordinateStop;
import app.wiring.EnumValueBase;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public final class ItemLookupMapper implements Function {

    public final int kind;
    public final AddressPresenter presenter;

    public ItemLookupMapper(AddressPresenter addressPresenter, int kind) {
        this.kind = kind;
        this.presenter = addressPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                EnumValueBase indexed = (EnumValueBase) obj;
                // The event's value must be an Integer index into the presenter's items; a null
                // list or an out-of-range index throws.
                return (CoordinateStop) this.presenter.items.get((Integer) indexed.value);

            case 1:
                CoordinateStop stop = (CoordinateStop) obj;
                AddressPresenter addressPresenter = this.presenter;
                // The Single from loadPlaces is mapped through a Dispatcher given this stop and
                // presenter, then converted to an Observable for the caller's switchMap.
                return addressPresenter.service.loadPlaces(stop.hint).map(new Dispatcher(0, addressPresenter, stop)).toObservable();
            default:
                final String query = (String) obj;
                Single autocomplete = this.presenter.service.loadNearbyZones(1, query);
                IndexPredicate eqFilter = new IndexPredicate(25);
                return new SingleMap<>(autocomplete, eqFilter).toObservable();
        }
    }
}
