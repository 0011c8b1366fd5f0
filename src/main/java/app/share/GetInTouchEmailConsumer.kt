/*
 * Opens an email draft to a fixed contact. The kind selects whether the object passed in is the
 * get-in-touch screen or the passenger cancel-order screen, and both branches send the same
 * address, subject and body.
 */
package app.share

import cancelorder.CancelOrderView
import app.intents.IntentLauncher
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity
import email.EmailInfo
import java.util.function.Consumer

class GetInTouchEmailConsumer(
    val contact: EmailInfo,
    val kind: Int
) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, obj must be a ShareEvent that is also a GetInTouchActivity.
                // Otherwise a ClassCastException is thrown.
                val event = obj as ShareEvent
                IntentLauncher.sendEmail(
                    event as GetInTouchActivity,
                    contact.email,
                    contact.subject,
                    contact.body
                )
            }

            else -> {
                // Every other kind expects a CancelOrderView that is also a
                // PassengerCancelOrderActivity.
                val event = obj as CancelOrderView
                IntentLauncher.sendEmail(
                    event as PassengerCancelOrderActivity,
                    contact.email,
                    contact.subject,
                    contact.body
                )
            }
        }
    }
}
