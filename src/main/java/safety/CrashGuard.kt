package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Guards code against its own crashes: once a guarded owner has thrown, it stays disabled.
 * The record of crashed owners is the SDK's CrashShieldHandler.
 */
object CrashGuard {
    @JvmStatic
    fun isDisabled(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun handleThrowable(owner: Any, e: Throwable) {
        CrashShieldHandler.handleThrowable(e, owner)
    }
}
