// Stand-in for the old Places SDK's Places.GEO_DATA_API descriptor (play-services-places; not served).
package places

/** The Places APIs the place lookups name. */
object PlacesApi {
    /** The geo data API (place lookups by id). */
    @JvmField
    val api: Any = "Places.GEO_DATA_API"
}
