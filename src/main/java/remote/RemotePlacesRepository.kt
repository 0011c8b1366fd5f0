package remote

import app.payment3.AutocompleteRequest
import app.payment3.PlaceDetailsRequest
import io.reactivex.rxjava3.core.Single

/** The places backend as the session's store reaches it: [service] answers the place-details and autocomplete requests. */
class RemotePlacesRepository(@JvmField val service: PlacesService) {

    /** The backend's places calls. */
    interface PlacesService {
        /** The address details of the requested place. */
        fun getPlaceDetails(request: PlaceDetailsRequest): Single<Any>

        /** The hints for a query around a point (an AutocompleteResponse). */
        fun autocomplete(request: AutocompleteRequest): Single<Any>
    }
}
