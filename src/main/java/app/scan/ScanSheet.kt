package app.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

/**
 * The card-scan sheet: [launcher] starts the scanning screen (the intent the caller passes) and
 * its result, the scanned card number, reaches the callback registered with [CONTRACT]
 * (app.switchmap.MultiTypeHolder kind 0).
 */
class ScanSheet {
    lateinit var launcher: ActivityResultLauncher<Intent>

    companion object {
        /** The result extra holding the scanned card number (the name is a guess: the scan screen isn't in the tree). */
        const val EXTRA_CARD_NUMBER = "card_number"

        /** Starts the given scan intent; the result is the scanned number, or null when nothing was scanned. */
        @JvmField
        val CONTRACT: ActivityResultContract<Intent, String?> = object : ActivityResultContract<Intent, String?>() {
            override fun createIntent(context: Context, input: Intent): Intent = input

            override fun parseResult(resultCode: Int, intent: Intent?): String? =
                if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_CARD_NUMBER) else null
        }
    }
}
