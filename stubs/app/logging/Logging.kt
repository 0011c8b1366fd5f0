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
}
