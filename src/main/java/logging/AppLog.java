package logging;

import android.util.Log;

/**
 * Info logging of the in-app messaging runtime under the FIAM.Headless tag, as FiamLogger logs its
 * layout lines; a line prints only when that tag is enabled for INFO.
 */
public final class AppLog {
    private static final String TAG = "FIAM.Headless";

    private AppLog() {
    }

    public static void info(String message) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, message);
        }
    }
}
