/*
 * Holds the order-placing client and an error sink, and builds the trip stream from the deep-link
 * navigation stream.
 */
package app.trip.data;

import actions.ClearAction;
import app.deeplink.RouteFunction;
import app.logging.Logger;
import app.support.SharedPreferencesStore;
import app.scope.Sink;
import app.sync.OrderPlaceHandler;
import deeplink.DeepLinkHandler;

import io.reactivex.rxjava3.core.Observable;

public final class TripRepository {
    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public SharedPreferencesStore dataStore;
    public final Sink errorMapper;
    public final Logger logger = Logger.forClass(TripRepository.class);
    public final OrderPlaceHandler client;
    public boolean refreshing;
    /** Set once the add-credit-card screen of the order flow has been shown. */
    public boolean screenShown;

    public TripRepository(OrderPlaceHandler orderPlaceHandler, Sink sink) {
        this.client = orderPlaceHandler;
        this.errorMapper = sink;
    }

    public final Observable observeTrips() {
        // Each navigation event first passes a ClearAction filter over the client, and each event
        // that passes is flat-mapped by a RouteFunction holding this repository, so what
        // subscribers get comes from the inner observables.
        return DeepLinkHandler.navigationInfo.filter(new ClearAction(this.client, 6)).flatMap(new RouteFunction(this, 1));
    }
}
