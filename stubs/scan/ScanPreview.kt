// Stand-in for Stripe card scan's CardImageVerificationSheetResult.Canceled (com.stripe.android.stripecardscan.cardimageverification, not served): the verification scan's result when the user left it.
package scan

import com.stripe.android.stripecardscan.scanui.CancellationReason
import java.io.Serializable

/** The user left the scan for [reason]. */
class ScanPreview(@JvmField val reason: CancellationReason?) : Serializable
