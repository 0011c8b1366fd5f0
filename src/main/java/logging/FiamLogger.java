package logging;

import android.util.Log;

/**
 * Debug logging of the in-app message views' layout under the FIAM.Headless tag; a line prints
 * only when that tag is enabled for DEBUG.
 */
public final class FiamLogger {
    private static final String TAG = "FIAM.Headless";

    private FiamLogger() {
    }

    // Logs a width and height pair as "label: (w, h)".
    public static void logDimensions(String label, int width, int height) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, label + ": (" + width + ", " + height + ")");
        }
    }
}
