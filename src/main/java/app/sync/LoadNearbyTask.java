package app.sync;

import analytics.ZoneQueryKey;
import app.cache.LruCache;
import app.payment3.AutocompleteRequest;
import app.payment3.AutocompleteResponse;
import app.payment3.Point2;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;
import java.util.List;

import remote.RemotePlacesRepository;

/**
 * The network side of a nearby search (PlacesComponent.loadNearbyZones): asks the places backend
 * for the query's hints around the point, within the radius and in the session's locale, and keeps
 * the answer in the session's zone cache under the same key the search reads it by.
 */
public final class LoadNearbyTask implements Supplier<MaybeSource<List>> {
    public final SyncSession session;
    public final String query;
    public final Point2 point;
    public final Float radius;
    public final String sessionToken;

    public LoadNearbyTask(SyncSession session, String query, Point2 point, Float radius, String sessionToken) {
        this.session = session;
        this.query = query;
        this.point = point;
        this.radius = radius;
        this.sessionToken = sessionToken;
    }

    @Override
    public MaybeSource<List> get() {
        SyncSession.Store store = session.store;
        AutocompleteRequest request = new AutocompleteRequest();
        request.input = query;
        request.point = point;
        request.radius = radius;
        request.locale = store.settings.localeProvider.current().tag();
        request.sessionToken = sessionToken;
        ZoneQueryKey key = new ZoneQueryKey(query, point, radius);
        LruCache cache = session.analytics.zoneCache.cache;
        return ((RemotePlacesRepository) store.scheduler).service.autocomplete(request)
                // A response with no hints keeps its list null: that is an empty list of hints.
                .map(response -> ((AutocompleteResponse) response).hints != null ? (List) ((AutocompleteResponse) response).hints : new ArrayList())
                .doOnSuccess(hints -> cache.put(key, hints))
                .toMaybe();
    }
}
