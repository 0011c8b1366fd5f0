package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.AbstractHelper

/**
 * A broadcast receiver that passes broadcasts to its target; kind 6 resets the helper that
 * registered it. received records that a broadcast came.
 */
class ReceiverCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField var received: Boolean
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        received = true
        if (kind == 6) {
            (target as AbstractHelper).onReset()
        }
    }
}
