package dto

import app.payment3.Place

/** Asks the places server to look up (resolve) one place. */
class LookupPlaceRequest {
    @JvmField
    var place: Place? = null
}
