package app.crashshield

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Crash shield for instrumentation code, kept by the Facebook SDK's CrashShieldHandler: an object
 * whose work threw is marked, and the callers skip it from then on instead of crashing again.
 */
object Analytics {
    /** Whether the shield is switched on; switching it on or off goes to the SDK's handler. */
    @JvmStatic
    var enabled: Boolean = false
        set(value) {
            field = value
            if (value) CrashShieldHandler.enable() else CrashShieldHandler.disable()
        }

    @JvmStatic
    fun isDisabled(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun isCrashing(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handleThrowable(target: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, target)
    }

    @JvmStatic
    fun reportError(target: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, target)
    }
}
