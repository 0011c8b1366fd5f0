// Stand-in for FIAM's Logging (firebase-inappmessaging internals, not served): its debug and info log lines.
package E;

import android.util.Log;

public final class n_2 {
    private n_2() {
    }

    /** A debug line. */
    public static void i(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", message);
        }
    }

    /** An info line. */
    public static void j(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
            Log.i("FIAM.Headless", message);
        }
    }
}
