/*
 * Receives call broadcasts, reads the phone number from the intent extras and passes it to the
 * listener given at construction. A number is skipped when it is null, empty or equal to the last
 * number passed on.
 */
package app.switchmap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import app.calls.NumberListener
import java.util.function.Consumer
import java.util.Objects

public class IncomingCallReceiver : BroadcastReceiver {

    val listener: Consumer<String>?
    public var lastNumber: String? = null

    public constructor(listener: NumberListener?) : super() {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bundle: BaseBundle
        val phoneNumber: String?
        if (intent.getAction() == "android.intent.action.NEW_OUTGOING_CALL") {
            // Both branches require extras, so an intent without extras throws here. Outgoing
            // calls carry the number under the platform extra key; every other action is read from
            // "incoming_number".
            bundle = intent.getExtras()!!
            phoneNumber = bundle.getString("android.intent.extra.PHONE_NUMBER")
        } else {
            bundle = intent.getExtras()!!
            phoneNumber = bundle.getString("incoming_number")
        }
        if (phoneNumber != null && phoneNumber.length != 0) {
            var thisNumber: String? = this.lastNumber
            // Repeated broadcasts for the same number reach the listener only once. lastNumber is
            // updated only when a listener exists, so with a null listener nothing is recorded.
            if (!Objects.equals(thisNumber, phoneNumber)) {
                var observer = this.listener
                if (observer != null) {
                    this.lastNumber = phoneNumber
                    observer.accept(phoneNumber)
                }
            }
        }
    }
}
