// Stand-in for the old Places SDK's getCurrentPlace call (a BaseImplementation.ApiMethodImpl of play-services-places' PlaceDetectionApi; not served): one lookup of the places around the device, with a listener told when it finishes.
package app.apicall

import app.parcel.TaskListener
import com.google.android.gms.common.api.Status

/** A current-place lookup on [api] through [connection]; a listener set after it finished runs at once. */
class ApiCall(@JvmField val api: Any?, @JvmField val connection: Any?) {
    @JvmField
    var result: Any? = null

    @JvmField
    var status: Status? = null

    private var listener: TaskListener? = null

    /** Records the lookup's places and status and tells the listener. */
    fun setResult(places: Any?, status: Status) {
        val pending: TaskListener?
        synchronized(this) {
            this.result = places
            this.status = status
            pending = listener
            listener = null
        }
        pending?.onComplete(status)
    }

    fun setListener(listener: TaskListener) {
        val done: Status?
        synchronized(this) {
            done = status
            if (done == null) {
                this.listener = listener
            }
        }
        if (done != null) {
            listener.onComplete(done)
        }
    }
}
