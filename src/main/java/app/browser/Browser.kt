package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Opens web addresses outside the app.
 */
object Browser {
    /**
     * Opens the address in the browser the system picks; with none installed nothing opens.
     */
    @JvmStatic
    fun open(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.w("Browser", "No browser for $url", e)
        }
    }
}
