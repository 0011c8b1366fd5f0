// Stand-in for Firebase In-App Messaging's com.google.firebase.inappmessaging.internal.Logging (firebase-inappmessaging, not on the classpath).
package app.logging

import android.util.Log

/** The in-app messaging log. */
object Logging {
    private const val TAG = "FIAM.Headless"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun loge(message: String) {
        Log.e(TAG, message)
    }

    /** Logs a pair of values as "label: (a, b)" when the tag is enabled for DEBUG. */
    @JvmStatic
    fun logdPair(label: String, first: Int, second: Int) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "$label: ($first, $second)")
        }
    }
}
