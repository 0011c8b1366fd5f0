package consent

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.calls.NumberListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import sms.SmsConsentReceiver

/**
 * One screen's SMS User Consent flow: the receiver that gets the SMS Retriever's broadcast, the
 * consent prompt it launches, and the consumer that gets the code read from the message the user
 * allowed. Built with the activity, since the prompt's launcher must be registered before the
 * activity starts.
 */
class ConsentState(val activity: ComponentActivity, val codeConsumer: NumberListener) {

    private val consentLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // A refused prompt or a message without a code hands nothing on.
        if (result.resultCode == Activity.RESULT_OK) {
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val code = message?.let { CODE.find(it)?.value }
            if (code != null) {
                codeConsumer.accept(code)
            }
        }
    }

    /** Created on first use, when the screen registers it. */
    val receiver: Lazy<SmsConsentReceiver> = lazy { SmsConsentReceiver(consentLauncher) }

    companion object {
        /** The one-time code: the first run of at least four digits in the message. */
        private val CODE = Regex("\\d{4,}")
    }
}
