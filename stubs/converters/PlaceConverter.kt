// Stand-in for the old Places SDK's buffer reader (DataBufferUtils.freezeAndClose over a PlaceBufferResponse, play-services-places; not served): copies a lookup's places out of their buffer.
package converters

import places.PlaceBuffer

object PlaceConverter {
    /** The buffer's places, copied out so they outlive the buffer's release. */
    @JvmStatic
    fun convert(buffer: PlaceBuffer): List<Any?> {
        val out = ArrayList<Any?>(buffer.count)
        for (place in buffer) {
            out.add(place)
        }
        return out
    }
}
