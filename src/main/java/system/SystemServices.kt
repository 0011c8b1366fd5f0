package system

import android.content.Context

/**
 * The platform services the application reaches at start; null where the device has none.
 */
object SystemServices {

    @JvmStatic
    fun getNotificationManager(context: Context): Any? =
        context.getSystemService(Context.NOTIFICATION_SERVICE)
}
