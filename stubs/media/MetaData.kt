// Stand-in for Stripe card scan's frame metadata (FrameSaver's MetaData, the main loop's interim result; com.stripe.android.stripecardscan, not served): what the analysers found in a frame.
package media

class MetaData(@JvmField val info: Info) {
    /** The analysers' findings: whether the frame may be saved and the source it came from. */
    class Info(@JvmField val cacheable: Boolean?, @JvmField val source: Source?)

    /** The source of a frame, named by its id. */
    class Source(@JvmField val id: String?)
}
