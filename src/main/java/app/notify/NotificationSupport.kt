package app.notify

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.AdaptiveIconDrawable
import android.os.Build
import android.os.SystemClock
import android.util.Log
import com.google.firebase.messaging.NotificationParams
import org.json.JSONException
import java.util.concurrent.atomic.AtomicInteger

/** What showing a push notification needs beside the message itself. */
object NotificationSupport {
    /** Request codes for the notifications' pending intents, one per intent, so none replaces another. */
    @JvmField
    val requestCodes = AtomicInteger(SystemClock.elapsedRealtime().toInt())

    /**
     * Whether the drawable [resId] can be a notification's small icon: on Android 8.0 an adaptive
     * icon cannot, and an icon that is not found cannot either.
     */
    @JvmStatic
    fun isValidIcon(resources: Resources, resId: Int): Boolean {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return true
        }
        return try {
            if (resources.getDrawable(resId, null) is AdaptiveIconDrawable) {
                Log.e("FirebaseMessaging", "Adaptive icons cannot be used in notifications. Ignoring icon id: $resId")
                false
            } else {
                true
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("FirebaseMessaging", "Couldn't find resource $resId, treating it as an invalid icon")
            false
        }
    }

    /**
     * The message's light settings as colour, on duration and off duration, or null when it has
     * none or they are not three valid entries.
     */
    @JvmStatic
    fun lightSettings(params: NotificationParams): IntArray? {
        val settings = params.getJSONArray("gcm.n.light_settings") ?: return null
        return try {
            if (settings.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            intArrayOf(Color.parseColor(settings.optString(0)), settings.optInt(1), settings.optInt(2))
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $settings. Skipping setting LightSettings")
            null
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $settings. ${e.message}. Skipping setting LightSettings")
            null
        }
    }
}
