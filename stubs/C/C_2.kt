// Stand-in for play-services-measurement's queued upload batch (measurement internals, not served): the upload_queue row it came from.
package C

/** A batch waiting in the upload queue; [b] is its row id there. */
class C_2(@JvmField val b: Long)
