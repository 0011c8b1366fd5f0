package changes

import app.payment3.Place

/** The place a [PlaceChange] carries. */
class PlacePayload(@JvmField val place: Place)
