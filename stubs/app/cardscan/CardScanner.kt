// Stand-in for Stripe card scan's CardScanSheet (com.stripe.android.stripecardscan.cardscan, not served): the sheet that launches the card scan screen.
package app.cardscan

import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the key the scan runs under ([request]) and the launcher of the scan screen, which the
 * host registers on its activity; a scan can start only once the launcher is set.
 */
class CardScanner(@JvmField val request: String?) {
    @JvmField
    var launcher: ActivityResultLauncher<ScanCardInfo>? = null
}
