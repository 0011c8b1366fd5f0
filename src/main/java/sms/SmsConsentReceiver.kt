package sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS Retriever's broadcast of the SMS User Consent flow and shows the consent prompt
 * through the launcher; a timed-out or failed retrieval shows nothing.
 */
class SmsConsentReceiver(private val consentLauncher: ActivityResultLauncher<Intent>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) {
            return
        }
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status? ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val consentIntent = IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
            if (consentIntent != null) {
                consentLauncher.launch(consentIntent)
            }
        }
    }
}
