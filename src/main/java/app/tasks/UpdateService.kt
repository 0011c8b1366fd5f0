package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import app.dispatch.AppUpdateLogger

/**
 * The Play Store's app update service as the update manager reaches it. [client] is there only
 * when the store on this device offers that service (its BIND_UPDATE_SERVICE action resolves);
 * otherwise requests fail at once with the API-not-available code.
 */
class UpdateService(@JvmField val context: Context) {
    @JvmField
    val client: Client? = if (hasUpdateService(context)) Client(context) else null

    /** Runs the service's requests on its own handler thread. */
    class Client(@JvmField val context: Context) {
        private var handler: Handler? = null

        @Synchronized
        fun handler(): Handler {
            val existing = handler
            if (existing != null) return existing
            val thread = HandlerThread("UpdateService-client")
            thread.start()
            val created = Handler(thread.looper)
            handler = created
            return created
        }
    }

    companion object {
        @JvmField
        val logger = AppUpdateLogger("AppUpdateService")

        private fun hasUpdateService(context: Context): Boolean {
            val intent = Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending")
            return context.packageManager.queryIntentServices(intent, 0).isNotEmpty()
        }
    }
}
