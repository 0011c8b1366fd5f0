// Stand-in for the old Places SDK's Places.PLACE_DETECTION_API descriptor (play-services-places; not served).
package app.places

/** The Places API the current-place lookups name. */
object ApiHolder {
    /** The place detection API (places around the device). */
    @JvmField
    val API_KEY: Any = "Places.PLACE_DETECTION_API"
}
