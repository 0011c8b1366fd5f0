// Stand-in for the old Places SDK's getPlaceById call (a BaseImplementation.ApiMethodImpl of play-services-places; not served): one lookup of places by id, with the callbacks told when it finishes.
package requests

import com.google.android.gms.common.api.Status
import parcel.TaskResultCallback

/** A lookup of [placeIds] on [api] through [connection]; callbacks added after it finished run at once. */
class PlaceByIdCall(@JvmField val api: Any?, @JvmField val connection: Any?, @JvmField val placeIds: Array<String?>) {
    @JvmField
    var result: Any? = null

    @JvmField
    var status: Status? = null

    private val callbacks = ArrayList<TaskResultCallback>()

    /** Records the lookup's places and status and tells every callback. */
    fun setResult(places: Any?, status: Status) {
        val pending: List<TaskResultCallback>
        synchronized(this) {
            this.result = places
            this.status = status
            pending = ArrayList(callbacks)
            callbacks.clear()
        }
        for (callback in pending) {
            callback.onComplete(status)
        }
    }

    fun addCallback(callback: TaskResultCallback) {
        val done: Status?
        synchronized(this) {
            done = status
            if (done == null) {
                callbacks.add(callback)
            }
        }
        if (done != null) {
            callback.onComplete(done)
        }
    }
}
