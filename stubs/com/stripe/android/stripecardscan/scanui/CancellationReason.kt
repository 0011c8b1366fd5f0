// Stand-in for com.stripe.android.stripecardscan.scanui.CancellationReason (Stripe card scan, not served): why the user left a scan.
package com.stripe.android.stripecardscan.scanui

import java.io.Serializable

/** Why a scan ended without a card; carried in the scan screen's canceled result. */
abstract class CancellationReason : Serializable {
    /** The user left the scan with the back button. */
    object Back : CancellationReason()
}
