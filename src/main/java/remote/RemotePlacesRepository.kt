package remote

import app.payment3.PlaceDetailsRequest
import io.reactivex.rxjava3.core.Single

/** The places backend as the session's store reaches it: [service] answers the place-details requests. */
class RemotePlacesRepository(@JvmField val service: PlacesService) {

    /** The backend's places calls. */
    interface PlacesService {
        /** The address details of the requested place. */
        fun getPlaceDetails(request: PlaceDetailsRequest): Single<Any?>
    }
}
