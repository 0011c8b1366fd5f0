// Stand-in for play-services-measurement's upload handler (measurement internals, not served): takes an upload's response; its upload queue, network state, flags and worker; scheduling is logged.
package M3

import android.util.Log
import java.io.IOException

open class v1_2(
    @JvmField val log: L_2,
    /** The upload queue. */
    @JvmField val c: UploadQueueStore,
    /** The device's network state. */
    @JvmField val b: NetworkState,
    private val config: MeasurementConfig,
    private val worker: MeasurementWorker,
) {
    /** Set while an upload is in flight. */
    @JvmField
    var j0: Boolean = false

    fun E(appId: String?, status: Int, error: IOException?, responseContent: ByteArray?, responseHeaders: Map<String?, MutableList<String?>?>?) {
        Log.v("FA", "Upload response: appId=$appId, status=$status, error=$error, bytes=${responseContent?.size ?: 0}")
    }

    fun zzl(): MeasurementWorker = worker

    fun zzj(): L_2 = log

    fun J(): MeasurementConfig = config

    /** Checks the handler was given its upload queue before it is used. */
    fun V() {
        k(c)
    }

    /** Uploads the next batch queued for appId. */
    open fun L(appId: String?) {
        log.Y.a(appId, "Uploading next batch for app")
    }

    /** Schedules the next upload round. */
    open fun y() {
        log.Y.b("Scheduling next upload")
    }

    /** Called when an upload round ends, whatever its outcome. */
    open fun w() {
        log.Y.b("Upload round finished")
    }

    companion object {
        /** Checks a component the handler uses exists. */
        @JvmStatic
        fun k(component: Any?) {
            requireNotNull(component) { "Upload component not created" }
        }
    }
}
