// Stand-in for Firebase Analytics' event logger inside play-services-measurement (measurement internals, not served): posts events to the measurement worker.
package app.measurement

import android.os.Handler
import android.os.Looper

/** Posts analytics events to the measurement service's worker (here, the main thread). */
class EventLogger(@JvmField val measurement: MeasurementService?) {
    private val scheduler = Handler(Looper.getMainLooper())

    fun scheduler(): Handler = scheduler
}
