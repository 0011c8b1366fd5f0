// Stand-in for Stripe card scan's CardScanSheetResult.Canceled (com.stripe.android.stripecardscan.cardscan, not served): the scan screen's result when the user left the scan.
package scanresult

import com.stripe.android.stripecardscan.scanui.CancellationReason
import java.io.Serializable

/** The user left the scan for [reason]. */
class ScanPreviewInfo(@JvmField val reason: CancellationReason) : Serializable
