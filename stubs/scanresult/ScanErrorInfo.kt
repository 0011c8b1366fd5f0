// Stand-in for Stripe card scan's CardScanSheetResult.Failed (com.stripe.android.stripecardscan.cardscan, not served): the scan screen's result when the scan failed.
package scanresult

import java.io.Serializable

/** The scan failed with [error]. */
class ScanErrorInfo(@JvmField val error: Throwable) : Serializable
