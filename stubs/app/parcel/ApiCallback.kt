// Stand-in for play-services-base's PendingResultUtil.ResultConverter as the old Places SDK's current-place lookup uses it (play-services-places; not served): turns the lookup's result into the response.
package app.parcel

import app.places.ApiBuilder

/** Turns a finished lookup's places into the response, through [factory]. */
class ApiCallback(@JvmField val factory: ApiBuilder) {
    fun convert(result: Any?): Any? = factory.create(result)
}
