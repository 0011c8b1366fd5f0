/*
 * Process-wide logger that writes to the Android log under the FirebasePerformance tag, and only
 * while enabled is true. getInstance builds the single instance on first use, and its constructor
 * attaches the shared FlagValueSupplier.
 */
package firebase.perf.logging;

import android.util.Log;

import java.util.Locale;

/**
 * Internal Performance Monitoring logger.
 */
public final class PerfLogger {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed logger
     * to other threads.
     */
    public static volatile PerfLogger instance = null;
    public final FlagValueSupplier flags;
    /**
     * Starts false, so every method drops its message until a caller sets it.
     */
    public boolean enabled = false;

    public PerfLogger() {
        FlagValueSupplier shared;
        // Locks the FlagValueSupplier class so that concurrent constructors create at most one
        // shared supplier.
        synchronized (FlagValueSupplier.class) {
            if (FlagValueSupplier.instance == null) {
                FlagValueSupplier.instance = new FlagValueSupplier(0);
            }
            shared = FlagValueSupplier.instance;
        }
        flags = shared;
    }

    public static PerfLogger getInstance() {
        // The unlocked first check skips synchronization once the logger exists. The second check
        // under the lock stops two threads that both saw null from creating two loggers.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String info) {
        if (enabled) {
            Log.d("FirebasePerformance", info);
        }
    }

    public final void debugFormat(String pattern, Object... arguments) {
        if (enabled) {
            // Formatting happens only when enabled, so disabled calls skip the cost and never
            // throw for a bad pattern. Locale.ENGLISH keeps numbers formatted the same on every
            // device.
            String message = String.format(Locale.ENGLISH, pattern, arguments);
            Log.d("FirebasePerformance", message);
        }
    }

    public final void infoFormat(String pattern, Object... arguments) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, pattern, arguments);
            Log.i("FirebasePerformance", message);
        }
    }

    public final void warn(String message) {
        if (enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String pattern, Object... arguments) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, pattern, arguments);
            Log.w("FirebasePerformance", message);
        }
    }

    public final void errorFormat(String pattern, Object... arguments) {
        if (enabled) {
            String message = String.format(Locale.ENGLISH, pattern, arguments);
            Log.e("FirebasePerformance", message);
        }
    }
}
