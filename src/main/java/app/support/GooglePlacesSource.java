/*
 * Fetches nearby places and place details through two Google Play services clients, and reports
 * MapProvider.GOOGLE as its provider. Nearby lookups depend on location permission from
 * PermissionRequester. Detail lookups accept only place ids of the form source:key whose source is
 * google, and pass the key and place to a deferred FetchTask.
 */
package app.support;

import android.content.Context;
import android.os.Looper;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import com.google.android.gms.common.api.Api;
import app.logging.Logger;
import app.loading.Fetcher;
import app.feed.DeferredResultSupplier;
import app.places.ClientApis;
import app.places.ClientOptions;
import app.places.PlaceApiClient;
import app.sync.FetchTask;
import app.payment3.MapProvider;
import app.payment3.NearbyPlace;
import app.payment3.Point2;
import app.util.StringUtils;

public final class GooglePlacesSource implements Fetcher {
    public final PlaceApiClient autocompleteClient;
    public final PlaceApiClient detailsClient;
    public final Logger log = Logger.getLogger(GooglePlacesSource.class);
    public final PermissionRequester permissions;

    public GooglePlacesSource(Context context, PermissionRequester permissionRequester) {
        ClientOptions options = new ClientOptions();
        // The autocomplete client uses the default Play services settings.
        com.google.android.gms.common.api.GoogleApi.Settings settings = com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS;
        Api autocompleteApi = ClientApis.autocompleteApi;
        this.autocompleteClient = new PlaceApiClient(context, null, autocompleteApi, options, settings);
        ClientOptions options2 = new ClientOptions();
        com.google.android.gms.common.api.internal.ApiExceptionMapper exceptionMapper = new com.google.android.gms.common.api.internal.ApiExceptionMapper();
        Looper mainLooper = Looper.getMainLooper();
        // The details client maps failures through ApiExceptionMapper and delivers callbacks on
        // the main looper.
        com.google.android.gms.common.api.GoogleApi.Settings mainSettings = new com.google.android.gms.common.api.GoogleApi.Settings.Builder().setMapper(exceptionMapper).setLooper(mainLooper).build();
        Api detailsApi = ClientApis.detailsApi;
        this.detailsClient = new PlaceApiClient(context, null, detailsApi, options2, mainSettings);
        this.permissions = permissionRequester;
    }

    @Override
    public final MapProvider getResult() {
        return MapProvider.GOOGLE;
    }

    @Override
    public final Maybe loadMaybe(Point2 point2, Float radius) {
        // Permission is checked when loadMaybe is called, not at subscription time. The deferred
        // supplier builds the actual request once per subscription.
        return this.permissions.completeIfLocationGranted() ? Maybe.defer(new DeferredResultSupplier(this, 4))
                : Maybe.error(new Exception("Location permission required for nearby places on android platform, but not granted."));
    }

    @Override
    public final Single loadSingle(NearbyPlace nearbyPlace) {
        String placeId = nearbyPlace.placeId;
        String key = "";
        String placeKey = null;
        String source;
        // source is the text before the first colon (char 58). It is null for a null id and empty
        // when there is no colon; for example, "google:abc" gives "google".
        if (placeId == null) {
            source = null;
        } else {
            int colon = placeId.indexOf(58);
            source = colon < 0 ? "" : placeId.substring(0, colon);
        }
        // key is the text after the first colon, or empty if the colon is last or absent:
        // "google:abc" gives "abc" and "google:" gives "". placeKey stays null only for a null id.
        if (placeId != null) {
            int colon = placeId.indexOf(58);
            if (colon >= 0) {
                colon++;
                if (colon < placeId.length()) {
                    key = placeId.substring(colon);
                }
            }
            placeKey = key;
        }
        // Any other source is logged as a warning and fails the Single. This includes a null id
        // and an id without a colon, such as "abc", whose source is "".
        if ("google".equals(source)) {
            return Single.defer((io.reactivex.rxjava3.functions.Supplier) new FetchTask(this, placeKey, nearbyPlace));
        }
        String message = StringUtils.concat("Error on loading place details on android platform. Wrong source: ", placeId);
        this.log.warn(message);
        return Single.error(new Exception(StringUtils.concat("Error on loading place details on android platform. Wrong source: ", placeId)));
    }
}
