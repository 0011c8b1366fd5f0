// Stand-in for Crashlytics' com.google.firebase.crashlytics.internal.Logger (firebase-crashlytics internals, not served): writes to android.util.Log.
package app.logging

import android.util.Log

/** Crashlytics' log under the "FirebaseCrashlytics" tag. */
class CrashLog(private val tag: String) {
    fun debug(message: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }

    fun warn(message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    companion object {
        @JvmField val instance = CrashLog("FirebaseCrashlytics")
    }
}
