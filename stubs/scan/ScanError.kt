// Stand-in for Stripe card scan's CardImageVerificationSheetResult.Completed (com.stripe.android.stripecardscan.cardimageverification, not served): the verification scan's result when a card was read.
package scan

import card.CardNumber
import java.io.Serializable

/** The verification intent [cardImageVerificationIntentId] read [scannedCard]. */
class ScanError(@JvmField val cardImageVerificationIntentId: String?, @JvmField val scannedCard: CardNumber) : Serializable
