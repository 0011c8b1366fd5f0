// Stand-in for Stripe card scan's saved-frame type (FrameSaver's identifier; com.stripe.android.stripecardscan, not served): the key under which saved frames are grouped.
package frames

data class SavedFrameIdentifier(val cacheable: Boolean, val preferred: Boolean)
