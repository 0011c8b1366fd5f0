/*
 * Looks up region info for a location through the API. The lookup for the last location asked for
 * is cached, so repeated calls at the same coordinates share one request. The constructor also
 * subscribes to a request subject from the factory and runs each request through the location
 * cache's handler as a completable.
 */
package app.location3;

import app.api.ApiClient;
import app.dispatch2.ResultHandler;
import app.booking2.Dispatcher;
import app.geo.Geocoder;
import app.location2.LocationCache;
import app.location2.TaskAction;
import app.locationapi.ServiceProvider;
import app.logging.Logger;
import app.messages.RegionInfoRequest;
import app.tuple.EtaPair;
import app.payment3.Location2;
import app.screen.bindings.MultiFunction;
import app.sync.SubjectFactory;
import app.util4.GeoMath;
import app.websocket2.EventConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublish;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class LocationRepository implements Geocoder, locationsource.LocationSource {

    public static final Logger logger = Logger.forClass(LocationRepository.class);
    public final LocationCache locationSource;
    public final ServiceProvider api;

    /**
     * Pairs the last location with the shared lookup single for it; it is replaced on every cache
     * miss.
     */
    public EtaPair cachedResult;

    public LocationRepository(ServiceProvider api, SubjectFactory requestFactory,
            LocationCache locationSource) {
        CompositeDisposable disposables = new CompositeDisposable();
        cachedResult = null;
        this.api = api;
        this.locationSource = locationSource;
        PublishSubject requests = requestFactory.create();
        MultiFunction handler = new MultiFunction(locationSource, 15);
        // delayErrors is false, so the first failing completable ends this subscription.
        disposables.add(new ObservableFlatMapCompletableCompletable<>(requests, handler, false).subscribe());
    }

    public final Single geocode(Location2 location) {
        final EtaPair cached = cachedResult;
        if (cached != null) {
            final Location2 lastLoc = (Location2) cached.first;
            int unusedValue = GeoMath.ZERO;
            // Coordinates are compared with Double.equals, so both must match exactly. When either
            // side is null, it is a hit only if both are null.
            if (lastLoc != null && location != null ? lastLoc.latitude.equals(location.latitude) &&
                    lastLoc.longitude.equals(location.longitude) : lastLoc == location) {
                // A hit returns the shared single itself, without the Dispatcher flat-map that a
                // miss adds.
                return (Single) cachedResult.second;
            }
        }
        final ApiClient client = (ApiClient) api;
        final Double latitude = location.latitude;
        final Double longitude = location.longitude;
        final RegionInfoRequest request = new RegionInfoRequest();
        request.latitude = latitude;
        request.longitude = longitude;
        final Single geocodeRequest = client.holder.service.lookupRegion(request);
        final SingleDoOnSuccess success = new SingleDoOnSuccess<>(geocodeRequest, new ResultHandler(client, 21));
        final SingleDoOnError failure = new SingleDoOnError<>(success, new EventConsumer(4));
        // Results and errors pass through the client's result handler and an event consumer before
        // TaskAction runs on termination.
        final Observable observable = failure.doOnTerminate(new TaskAction(this, 4)).toObservable();
        final ObservablePublish publish = new ObservablePublish<>(observable);
        final ObservableRefCount refCount = new ObservableRefCount<>(publish);
        // Publish plus ref-count lets every subscriber share one API call while any stays
        // subscribed; the result is then turned back into a single.
        final ObservableSingleSingle shared = new ObservableSingleSingle<>(refCount, null);
        // Stored before anyone subscribes, so a second call at the same coordinates reuses this
        // request even while it is in flight.
        cachedResult = new EtaPair(location, shared);
        return new SingleFlatMap(shared, new Dispatcher(17, this, location));
    }
}
