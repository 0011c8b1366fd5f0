/*
 * Builds a new taxi order presenter on each call to get and sets it to slide in left to right. The
 * presenter receives the host's view context and the five values captured when the factory was
 * built. The factory keeps no state besides those final fields, so repeated calls give separate
 * presenters that share the same inputs.
 */
package app.factory;

import app.checkout.Navigator;
import app.observers.TransitionType;
import app.payment3.Point2;
import app.payment3.UnitSystem;
import app.taxi.tariff.TaxiOrderPresenter;
import app.trip.SortKey;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.List;
import java.util.function.Supplier;

/**
 * Creates the taxi order screen on demand.
 */
public final class ChannelFactory implements Supplier {
    public final CheckoutInteractor host;
    public final SortKey owner;
    public final List items;
    /**
     * Declared as Observable, but the only constructor stores the BehaviorSubject it is given, and
     * get relies on that when it casts the field back.
     */
    public final Observable stream;
    public final UnitSystem session;
    public final Point2 store;

    public ChannelFactory(final CheckoutInteractor host, final SortKey owner, final List items,
                          final BehaviorSubject stream, final UnitSystem session, final Point2 store) {
        this.host = host;
        this.owner = owner;
        this.items = items;
        this.stream = stream;
        this.session = session;
        this.store = store;
    }

    @Override
    public final Object get() {
        // The cast back to BehaviorSubject always succeeds, because the field is final and is set
        // only from the constructor's BehaviorSubject parameter.
        final Navigator navigator = new TaxiOrderPresenter(host.viewContext, owner, items,
                (BehaviorSubject) stream, session, store);
        // The direction is set after construction, so it replaces any value the presenter's
        // constructor left in place.
        navigator.direction = TransitionType.LEFT_TO_RIGHT;
        return navigator;
    }
}
