// Stand-in for com.stripe.android.stripecardscan.scanui.ScanResultListener (Stripe card scan, not served): how a scan screen hears that the scan failed or was canceled.
package com.stripe.android.stripecardscan.scanui

interface ScanResultListener {
    /** The scan failed; [cause] is the error, when one is known. */
    fun failed(cause: Throwable?)

    /** The user left the scan for [reason]. */
    fun userCanceled(reason: CancellationReason)
}
