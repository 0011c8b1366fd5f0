package remote

/** Holds the places server's [api]. */
class PlaceClient(@JvmField val api: PlaceApi)
