package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.context.DeviceStateMonitor
import app.core.AbstractHelper

/**
 * A broadcast receiver that passes broadcasts to its target; kind 2 refreshes the device state
 * monitor's time format (locale, time and zone changes), kind 6 resets the helper that registered
 * it. received records that a broadcast came.
 */
class ReceiverCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField var received: Boolean
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        received = true
        if (kind == 2) {
            val monitor = target as DeviceStateMonitor
            monitor.timeFormat = monitor.detect24HourFormat()
        }
        if (kind == 6) {
            (target as AbstractHelper).onReset()
        }
    }
}
