// Stand-in for Stripe card scan's default PAN validator (com.stripe:stripecardscan, not served): length and Luhn check.
package validation

/** A card number of 12 to 19 digits whose Luhn checksum holds. */
object DefaultPanValidator : PanValidator {
    override fun isValid(pan: String): Boolean {
        if (pan.length < 12 || pan.length > 19 || !pan.all { it in '0'..'9' }) {
            return false
        }
        var sum = 0
        var double = false
        for (i in pan.length - 1 downTo 0) {
            var digit = pan[i] - '0'
            if (double) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
            double = !double
        }
        return sum % 10 == 0
    }
}
