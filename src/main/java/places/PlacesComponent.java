/*
 * Acts as a guarded dependency lookup, a binder remote call, and a loader for place details and
 * nearby zones. Each lookup checks the requested key against a declared set before delegating to
 * the container, throwing LogConfig with code 5 for an undeclared key. loadPlaces and
 * loadNearbyZones both try an LRU cache in the sync session first and fall back to a network task
 * created only when subscribed and the cache misses. AutocompleteConsumer renews the autocomplete
 * session after each successful place load and logs nearby-zone failures, which then become an
 * empty list.
 */
package places;

import app.cache.LruCache;
import app.trips.ServiceConfig;
import app.deferred.DependencyContainer;
import app.deferred.Deferred;
import app.deferred.DestinationAddressMode;
import app.deferred.EmptyDeferred;
import logging.LogConfig;
import app.parcel.RemoteClient;
import app.payment3.Address2;
import app.payment3.AutocompleteHint;
import app.payment3.Location2;
import app.payment3.Point2;
import javax.inject.Provider;
import app.remote.LoginController;
import app.remote.ParcelableData;
import app.remote.RequestParcel;
import app.remote.ResponseCallback;
import app.remote.ResultStub;
import app.remote.ServiceStub;
import app.sync.ActionHolder;
import app.sync.FetchTask;
import app.sync.LoadNearbyTask;
import app.sync.SyncSession;
import app.transport.ParcelTransport;
import app.transport.ParcelWriter;
import app.transport.TaskHolder;
import app.util2.ProviderResult;
import app.util4.GeoMath;

import analytics.AnalyticsComponent;
import analytics.ZoneQueryKey;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDefer;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class PlacesComponent implements DependencyContainer, RemoteCall {
    public Object dependencySet;
    public Object providerSet;
    public Object deferredSet;
    public Object componentSet;
    public Object container;
    /*
     * The session graph's providers the location processor hands the places layer (its sync state,
     * outbox, item config, scheduler and device monitor).
     */
    public app.di.bindings.SessionProvider sessionProvider;
    public tasks.TaskSource primarySource;
    public tasks.TaskQueue taskQueue;
    public tasks.TaskExecutor taskExecutor;
    public tasks.TaskSource secondarySource;

    @Override
    public Set getSet(DestinationAddressMode dependency) {
        Set<DestinationAddressMode> destinationAddresses = (Set) componentSet;
        // Set lookups are checked against componentSet, while single, provider and deferred
        // lookups each use their own declared set.
        if (!destinationAddresses.contains(dependency)) {
            throw new LogConfig("Attempting to request an undeclared dependency Set<" + dependency + ">.", 5);
        }
        return ((DependencyContainer) container).getSet(dependency);
    }

    @Override
    public void accept(Object param1, Object param2) {
        RemoteClient client = (RequestParcel) param1;
        TaskCompletionSource<?> taskCompletionSource = (TaskCompletionSource<?>) param2;

        AtomicReference reference = (AtomicReference) providerSet;
        TaskHolder taskHolder = (TaskHolder) deferredSet;
        LoginController loginService = (LoginController) dependencySet;
        ResultStub clientCallback = new ResultStub(loginService, reference, taskCompletionSource, taskHolder);

        ParcelTransport serviceStub = (ServiceStub) client.getTransport();
        Parcel data = Parcel.obtain();
        // The interface token must come first so the receiving side accepts the parcel.
        data.writeInterfaceToken(serviceStub.descriptor);
        ParcelWriter.writeParcelable(data, clientCallback);
        // Marks the following parcelable as present, as in the usual binder marshalling of
        // nullable parcelables.
        data.writeInt(1);
        ((ParcelableData) componentSet).writeToParcel(data, 0);
        ParcelWriter.writeParcelable(data, (ResponseCallback) container);
        serviceStub.transact(data, 2);
    }

    @Override
    public Object getOne(DestinationAddressMode dependency) {
        Set<DestinationAddressMode> destinationAddresses = (Set) dependencySet;
        if (!destinationAddresses.contains(dependency)) {
            throw new LogConfig("Attempting to request an undeclared dependency " + dependency + ".", 5);
        }
        return ((DependencyContainer) container).getOne(dependency);
    }

    @Override
    public Provider getProvider(DestinationAddressMode dependency) {
        Set<DestinationAddressMode> destinationAddresses = (Set) providerSet;
        if (!destinationAddresses.contains(dependency)) {
            throw new LogConfig("Attempting to request an undeclared dependency Provider<" + dependency + ">.", 5);
        }
        return ((DependencyContainer) container).getProvider(dependency);
    }

    @Override
    public Deferred getDeferred(DestinationAddressMode dependency) {
        Set<DestinationAddressMode> destinationAddresses = (Set) deferredSet;
        if (!destinationAddresses.contains(dependency)) {
            throw new LogConfig("Attempting to request an undeclared dependency Deferred<" + dependency + ">.", 5);
        }
        return ((DependencyContainer) container).getDeferred(dependency);
    }

    @Override
    public Provider getProviderOf(Class type) {
        // The Class overloads turn the type into a key with DestinationAddressMode.of and go
        // through the same declared-key check.
        return getProvider(DestinationAddressMode.of(type));
    }

    @Override
    public Deferred getDeferredOf(Class type) {
        return getDeferred(DestinationAddressMode.of(type));
    }

    public Single loadPlaces(AutocompleteHint hint) {
        // Read when loadPlaces is called, so the fetch carries the session token current then, not
        // the one the success handler creates afterwards.
        String resultToken = (String) container;
        
        SyncSession syncSession = (SyncSession) providerSet;
        String placeId = hint.placeId;

        // A missing entry gives an empty Maybe, which sends the load to the network branch.
        Maybe cachedAddress = Maybe.fromOptional(java.util.Optional.ofNullable((app.payment3.Address2) ((LruCache) syncSession.analytics.addressCache.cache).get(placeId)));

        FetchTask fetchTask = new FetchTask(syncSession, hint, resultToken, 0); 
        // SingleDefer delays building the fetch until subscription, so nothing goes to the network
        // on a cache hit.
        SingleDefer<Address2> fetchFromNetwork = new SingleDefer<>((io.reactivex.rxjava3.functions.Supplier) fetchTask);

        // Uses the cached address, otherwise fetches it
        Single<Address2> mergedSingle = cachedAddress.switchIfEmpty(fetchFromNetwork);

        // Starts a new autocomplete session on success
        AutocompleteConsumer onSuccess = new AutocompleteConsumer(this, 0);
        return new SingleDoOnSuccess<>(mergedSingle, onSuccess);
    }

    @Override
    public Object get(Class type) {
        DestinationAddressMode destinationAddressMode = DestinationAddressMode.of(type);
        Set<DestinationAddressMode> destinationAddresses = (Set) dependencySet;
        if (!destinationAddresses.contains(destinationAddressMode)) {
            String message = "Attempting to request an undeclared dependency " + type + ".";
            throw new LogConfig(message, 5);
        }
        Object obj = ((DependencyContainer) container).get(type);
        Class<ProviderResult> classProviderResult = ProviderResult.class;
        // Any type other than ProviderResult gets the container's object as is.
        if (!type.equals(classProviderResult)) {
            return obj;
        }
        ProviderResult pr = (ProviderResult) obj;
        return new EmptyDeferred();
    }

    /**
     * Returns cached results for the query near the user's location, otherwise loads them;
     * errors are logged and yield an empty list.
     */
    public Single loadNearbyZones(int options, String zoneKey) {
        // Settings location of the user; it may be absent, which changes both the search point and
        // the radius below.
        Location2 userLocation = ((ServiceConfig) ((ActionHolder) componentSet).settingsHolder.store).settings.location;
        
        Point2 currentLatLng = GeoMath.toLatLng(userLocation);

        Point2 targetLatLng;

        // With no known position the search centres on a fixed point.
        if (currentLatLng == null) {
            targetLatLng = new Point2(Double.valueOf(38.48169610657401), Double.valueOf(22.501317594337156)); 
        } else {
            targetLatLng = currentLatLng;
        }

        // Bit 2 of options selects the location's accuracy as radius when a location exists:
        // options 3 gives 3 & 2 = 2 and uses the accuracy, while options 1, or 3 with no location,
        // uses 30000.
        Float radius = (options & 2) != 0 && userLocation != null ? userLocation.accuracy : 30000.0F;

        String sessionCts = (String) container;
        SyncSession syncSession = (SyncSession) providerSet;

        AnalyticsComponent analytics = syncSession.analytics;
        // The cache key includes the radius, so the same key and point with a different radius
        // misses the cache.
        ZoneQueryKey queryKey = new ZoneQueryKey(zoneKey, targetLatLng, radius);
        Maybe cachedList = Maybe.fromOptional(java.util.Optional.ofNullable((List) ((LruCache) analytics.zoneCache.cache).get(queryKey)));
        
        LoadNearbyTask networkSource = new LoadNearbyTask(
                syncSession, 
                zoneKey,
                targetLatLng,
                radius,
                sessionCts
        );
        
        // onErrorComplete turns a logged failure into an empty result, which the final
        // switchIfEmpty replaces with an empty list, so subscribers get a list rather than a load
        // error.
        Single fetchZones = cachedList
                .switchIfEmpty(new MaybeDefer<>(networkSource))
                // Logs load errors
                .doOnError(new AutocompleteConsumer(this, 1))
                .onErrorComplete()
                .switchIfEmpty(Single.just(Collections.emptyList()));

        return fetchZones;
    }

    public Set getSetOf(Class type) {
        return getSet(DestinationAddressMode.of(type));
    }
}
