// Stand-in for Stripe card scan's CardImageVerificationSheetResult.Failed (com.stripe.android.stripecardscan.cardimageverification, not served): the verification scan's result when it failed.
package scan

import java.io.Serializable

/** The scan failed with [error]. */
class ScanFailure(@JvmField val error: Throwable) : Serializable
