// Stand-in for the old Places SDK's API descriptors, Places.GEO_DATA_API and Places.PLACE_DETECTION_API (play-services-places; not served): the APIs GooglePlacesSource builds its two clients for.
package app.places

import com.google.android.gms.common.api.Api

object ClientApis {
    /**
     * The Places service isn't here, so its builder makes no client (the base builder refuses);
     * PlaceApiClient never asks for one.
     */
    private class PlacesClientBuilder : Api.AbstractClientBuilder<Api.Client, ClientOptions>()

    @JvmField
    val autocompleteApi: Api<ClientOptions> = Api("Places.GEO_DATA_API", PlacesClientBuilder(), Api.ClientKey<Api.Client>())

    @JvmField
    val detailsApi: Api<ClientOptions> = Api("Places.PLACE_DETECTION_API", PlacesClientBuilder(), Api.ClientKey<Api.Client>())
}
