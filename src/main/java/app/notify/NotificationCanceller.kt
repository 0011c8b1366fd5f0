package app.notify

import android.app.NotificationManager
import android.content.Context

/** Gives access to the system notification manager, to remove notifications already posted. */
class NotificationCanceller(context: Context) {
  @JvmField
  val manager: NotificationManager =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
