package dto

import app.payment3.Place

/** The places server's answer to a [LookupPlaceRequest]: the place it resolved, if any. */
class LookupPlaceResponse {
    @JvmField
    var place: Place? = null
}
