// Stand-in for Stripe card scan's CardScanSheetResult.Completed (com.stripe.android.stripecardscan.cardscan, not served): the scan screen's result when a card was read.
package cardscan

import card.CardNumber
import java.io.Serializable

/** The scan read [scannedCard]. */
class ScanDetails(@JvmField val scannedCard: CardNumber) : Serializable
