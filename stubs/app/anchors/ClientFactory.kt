// Stand-in for Stripe card scan's SSD box helper and model fetcher (com.stripe.android.stripecardscan, not served): keeps a box coordinate within the image; an instance made with a kind is the fetcher a model manager hands out.
package app.anchors

class ClientFactory {
    /** The fetcher's kind; 1 is the one ContextFactory hands out. */
    @JvmField
    val kind: Int

    constructor() {
        kind = 0
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    companion object {
        /** The coordinate held between 0 and limit (1.0 for coordinates relative to the image). */
        @JvmStatic
        fun adjust(value: Float, limit: Float): Float = value.coerceIn(0f, limit)
    }
}
