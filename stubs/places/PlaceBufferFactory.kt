// Stand-in for the old Places SDK's PlaceBufferResponse factory (play-services-places; not served): wraps a lookup's places as the response the task completes with.
package places

/** Builds the response a place lookup's task completes with: the places the lookup found. */
class PlaceBufferFactory {
    fun create(places: Any?): Any? = places
}
