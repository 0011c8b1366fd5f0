package app.touch

import android.os.SystemClock

/**
 * Lets a touch through only when the previous accepted touch is older than the guard interval,
 * so rapid repeated taps reach a screen once.
 */
class ConditionalTouchGuardDispatcher(val intervalTicks: Int) {
    var lastAccepted: Long = 0L

    /**
     * The interval is counted in ticks of 100 ms.
     */
    fun accept(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastAccepted < intervalTicks * 100L) {
            return false
        }
        lastAccepted = now
        return true
    }
}
