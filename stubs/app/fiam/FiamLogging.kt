// Stand-in for Firebase In-App Messaging's internal Logging (firebase-inappmessaging, not served): its log lines under the FIAM.Headless tag.
package app.fiam

import android.util.Log

object FiamLogging {
    private const val TAG = "FIAM.Headless"

    @JvmStatic
    fun logi(message: String) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, message)
        }
    }

    @JvmStatic
    fun logd(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message)
        }
    }

    @JvmStatic
    fun logw(message: String) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message)
        }
    }
}
