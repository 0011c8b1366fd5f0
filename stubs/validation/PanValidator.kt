// Stand-in for Stripe card scan's PanValidator (com.stripe:stripecardscan, not served): checks a card number.
package validation

/** Accepts or rejects a card number (PAN). */
interface PanValidator {
    fun isValid(pan: String): Boolean
}
