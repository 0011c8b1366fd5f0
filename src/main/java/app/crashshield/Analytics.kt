package app.crashshield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield for instrumentation code: an object whose work threw once is marked, and the
 * callers skip it from then on instead of letting the app crash again.
 */
object Analytics {
    private val crashed: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun isDisabled(target: Any): Boolean = synchronized(crashed) { crashed.contains(target) }

    @JvmStatic
    fun handleThrowable(target: Any, e: Throwable) {
        synchronized(crashed) { crashed.add(target) }
        Log.w("CrashShield", "Instrumentation of $target disabled after an error", e)
    }
}
