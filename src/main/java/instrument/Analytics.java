package instrument;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Shields instrumented code from its own crashes: an owner that has thrown once is disabled from
 * then on. The record of crashed owners is the SDK's CrashShieldHandler.
 */
public final class Analytics {
    private Analytics() {
    }

    public static boolean isDisabled(Object owner) {
        return CrashShieldHandler.isObjectCrashing(owner);
    }

    public static void logError(Object owner, Throwable error) {
        CrashShieldHandler.handleThrowable(error, owner);
    }
}
