// Stand-in for play-services-base's PendingResultUtil.ResultConverter as the old Places SDK uses it (play-services-places; not served): turns a lookup's result into the response.
package parcel

import places.PlaceBufferFactory

/** Turns a finished lookup's places into the response, through [factory]. */
class ResultConverter(@JvmField val factory: PlaceBufferFactory) {
    fun convert(result: Any?): Any? = factory.create(result)
}
