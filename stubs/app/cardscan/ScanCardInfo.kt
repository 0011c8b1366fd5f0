// Stand-in for Stripe card scan's CardScanSheetParams (com.stripe.android.stripecardscan.cardscan, not served): what the scan screen is launched with.
package app.cardscan

/** The scan request handed to the scan screen's launcher: the key the scan runs under. */
class ScanCardInfo(@JvmField val stripePublishableKey: String?)
