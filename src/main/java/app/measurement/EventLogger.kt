package app.measurement

import android.os.Handler
import android.os.Looper

/** Posts analytics events to the measurement service's worker. */
class EventLogger(@JvmField val measurement: MeasurementService?) {
    private val scheduler = Handler(Looper.getMainLooper())

    fun scheduler(): Handler = scheduler
}
