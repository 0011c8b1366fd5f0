/*
 * Opens a link or dials a number from the get-in-touch screen, using the string held in the
 * payload. Kind 0 opens it as a URL and any other kind dials it.
 */
package app.share

import app.verification.model.ContactsEventWrapper as ContactsEventWrapper2
import app.intents.IntentLauncher
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity
import java.util.function.Consumer

class GetInTouchLinkConsumer(
    val payload: ContactsEventWrapper2,
    val kind: Int
) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        // The cast runs before the branch, so every kind requires a ShareEvent, and a
        // GetInTouchActivity in practice.
        val event = obj as ShareEvent
        when (kind) {
            // payload.value must be a String in both branches.
            0 -> IntentLauncher.openUrl(event as GetInTouchActivity, payload.value as String)
            else -> IntentLauncher.dial(event as GetInTouchActivity, payload.value as String)
        }
    }
}
