// Stand-in for Stripe card scan's CardImageVerificationSheetParams (com.stripe.android.stripecardscan.cardimageverification, not served): what the verification scan screen is launched with.
package scan

/** The key the scan runs under, its configuration, and the verification intent's id and secret. */
class ScanResult(
    @JvmField val stripePublishableKey: String?,
    @JvmField val configuration: ScanState,
    @JvmField val cardImageVerificationIntentId: String?,
    @JvmField val cardImageVerificationIntentSecret: String?
)
