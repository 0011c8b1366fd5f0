// Stand-in for the old Places SDK's PlaceLikelihoodBufferResponse factory (play-services-places; not served): wraps a current-place lookup's places as the response the task completes with.
package app.places

/** Builds the response a current-place lookup's task completes with: the places the lookup found. */
class ApiBuilder {
    fun create(places: Any?): Any? = places
}
