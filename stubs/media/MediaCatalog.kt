// Stand-in for Stripe card scan's state holder (the main loop's per-source states; com.stripe.android.stripecardscan, not served): the state each source is in, by source id.
package media

class MediaCatalog {
    @JvmField
    val states: MutableMap<String?, Any> = HashMap()
}
