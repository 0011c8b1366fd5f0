// Stand-in for Stripe card scan's SSD box helper (com.stripe.android.stripecardscan, not served): keeps a box coordinate within the image.
package app.anchors

class ClientFactory {
    companion object {
        /** The coordinate held between 0 and limit (1.0 for coordinates relative to the image). */
        @JvmStatic
        fun adjust(value: Float, limit: Float): Float = value.coerceIn(0f, limit)
    }
}
