// Stand-in for the old Places SDK's client connection (GoogleApiClient over play-services-places; not served): it runs the calls queued on it.
package app.places

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import app.apicall.ApiCall
import requests.PlaceByIdCall

/**
 * The connection a Places client's calls run on. The Places service itself isn't here, so every
 * call queued on it finishes with API_NOT_CONNECTED, as on a device without that service.
 */
class PlacesConnection(@JvmField val api: Any?) {
    fun enqueue(call: PlaceByIdCall) {
        call.setResult(null, Status(CommonStatusCodes.API_NOT_CONNECTED, "Places API not available: $api"))
    }

    fun enqueue(call: ApiCall) {
        call.setResult(null, Status(CommonStatusCodes.API_NOT_CONNECTED, "Places API not available: $api"))
    }
}
