package dto

import app.payment3.Place

/** Sends one changed saved place to the places server. */
class UpdatePlaceRequest {
    @JvmField
    var place: Place? = null
}
