package app.provider;

import app.feed.DeferredResultSupplier;
import app.map.MapTouchHandler;
import app.photo.TaskAdapter;
import app.screen.bindings.PlacesCoordinator;

import client.ClientHolder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The same fields hold different objects depending on the kind the constructor was given:
 * <ul>
 * <li>{@link #KIND_PLACES}: the passenger's places, filtered by a query against the current
 * location (coordinator is the PlacesCoordinator, locations the location updates);</li>
 * <li>{@link #KIND_REMOTE_CONFIG}: the remote config client (remoteConfig is Firebase's);</li>
 * <li>15: the map's marker click listener of a MapTouchHandler;</li>
 * <li>16: a remote config source whose fetches run under the log session
 * "remote_config_fetching" (remoteConfig is the wrapped source, sessionProvider the
 * LogSessionProvider).</li>
 * </ul>
 */
public final class DataProvider implements RemoteConfigSource, GoogleMap.OnMarkerClickListener {
    public static final int KIND_PLACES = 0;
    public static final int KIND_REMOTE_CONFIG = 1;

    public final int kind;
    public final Object coordinator;
    public final Object locations;
    public final Object remoteConfig;
    public final Object sessionProvider;
    public final Object handler;
    public final Object map;
    public final boolean consumeClicks;

    /** Places: entries of the coordinator's store, queried against the latest location. */
    public DataProvider(PlacesCoordinator coordinator, Observable locations) {
        this.kind = KIND_PLACES;
        this.coordinator = coordinator;
        this.locations = locations;
        this.remoteConfig = null;
        this.sessionProvider = null;
        this.handler = null;
        this.map = null;
        this.consumeClicks = false;
    }

    /** Remote config client of the app whose context the holder carries (Firebase's default app). */
    public DataProvider(ClientHolder clientHolder) {
        this.kind = KIND_REMOTE_CONFIG;
        this.coordinator = null;
        this.locations = null;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.sessionProvider = null;
        this.handler = null;
        this.map = null;
        this.consumeClicks = false;
    }

    /** Kind 15: marker clicks on the handler's map; the flag answers clicks on other markers. */
    public DataProvider(int kind, Object handler, Object map, boolean consumeClicks) {
        this.kind = kind;
        this.coordinator = null;
        this.locations = null;
        this.remoteConfig = null;
        this.sessionProvider = null;
        this.handler = handler;
        this.map = map;
        this.consumeClicks = consumeClicks;
    }

    /** Kind 16: the source's fetches are logged through the session provider. */
    public DataProvider(int kind, Object remoteConfig, Object sessionProvider) {
        this.kind = kind;
        this.coordinator = null;
        this.locations = null;
        this.remoteConfig = remoteConfig;
        this.sessionProvider = sessionProvider;
        this.handler = null;
        this.map = null;
        this.consumeClicks = false;
    }

    /**
     * One answer of the query: the places as they are now, against the current location. The
     * query maps a stream of places and a location to the stream of matching places.
     */
    public final Observable execute(BiFunction query) {
        return observe(query).take(1);
    }

    /** The query's answer again each time the places or the location change. */
    public final Observable observe(BiFunction query) {
        Observable places = ((PlacesCoordinator) this.coordinator).observeEntries();
        // Where no location is known yet (no device location, none stored), the places are queried
        // against none (the query's filters keep every place then).
        io.reactivex.rxjava3.subjects.BehaviorSubject locations = (io.reactivex.rxjava3.subjects.BehaviorSubject) this.locations;
        Observable known = locations.map(java.util.Optional::of);
        return Observable.combineLatest(places, locations.hasValue() ? known : known.startWithItem(java.util.Optional.empty()),
                (list, location) -> ((Stream) query.apply(((List) list).stream(), ((java.util.Optional) location).orElse(null)))
                        .collect(Collectors.toList()));
    }

    /** Same as {@link #fetchConfig()}. */
    public final Single fetch() {
        return fetchConfig();
    }

    /** A missing key reads as null. */
    @Override
    public final String getConfigValue(String key) {
        if (this.kind == 16) {
            return ((RemoteConfigSource) this.remoteConfig).getConfigValue(key);
        }
        String value = ((FirebaseRemoteConfig) this.remoteConfig).getString(key);
        return value.isEmpty() ? null : value;
    }

    /** Answers whether new values were fetched and activated. */
    @Override
    public final Single fetchConfig() {
        if (this.kind == 16) {
            return Single.defer(new DeferredResultSupplier(this, 6));
        }
        return Single.create(new TaskAdapter(((FirebaseRemoteConfig) this.remoteConfig).fetchAndActivate()));
    }

    @Override
    public final long getLastFetchTime() {
        if (this.kind == 16) {
            return ((RemoteConfigSource) this.remoteConfig).getLastFetchTime();
        }
        return ((FirebaseRemoteConfig) this.remoteConfig).getInfo().getFetchTimeMillis();
    }

    /**
     * A click on a marker the handler drags itself is taken here, so the map neither centres on
     * it nor opens its info window; other markers get the map's default unless the flag is set.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        MapTouchHandler touchHandler = (MapTouchHandler) this.handler;
        return touchHandler.markers.containsKey(marker) || this.consumeClicks;
    }
}
