// Stand-in for the old Places SDK's GeoDataClient (com.google.android.gms.location.places, play-services-places; not served): the client GooglePlacesSource builds, whose connection the place lookups are queued on.
package app.places

import android.app.Activity
import android.content.Context

/** A Places client for one API; [asGoogleApiClient] gives the connection its calls are queued on. */
class PlaceApiClient(
    @JvmField val context: Context,
    @JvmField val activity: Activity?,
    @JvmField val api: Any?,
    @JvmField val options: Any?,
    @JvmField val settings: Any?
) {
    private val connection = PlacesConnection(api)

    fun asGoogleApiClient(): PlacesConnection = connection
}
