// Stand-in for the old Places SDK's PlaceBufferResponse (com.google.android.gms.location.places, play-services-places; not served): the places a lookup found, to be released once read.
package places

/** The places a lookup found; [release] frees the buffer, after which it reads as empty. */
class PlaceBuffer(places: List<Any?>) : Iterable<Any?> {
    private var places: List<Any?>? = ArrayList(places)

    val count: Int
        get() = places?.size ?: 0

    operator fun get(index: Int): Any? = (places ?: emptyList())[index]

    override fun iterator(): Iterator<Any?> = (places ?: emptyList()).iterator()

    fun release() {
        places = null
    }
}
