// Stand-in for play-services-measurement's event logger (measurement internals, not served): events logged on the client side; this stand-in writes them to android.util.Log.
package M3

import android.os.Bundle
import android.util.Log

open class D0_2 {
    /** Logs one event (origin, name, parameters, and when it happened). */
    fun y0(origin: String?, name: String?, params: Bundle?, foreground: Boolean, userInitiated: Boolean, timestamp: Long) {
        Log.d("FA", "Logging event: origin=$origin, name=$name, params=$params, time=$timestamp")
    }
}
