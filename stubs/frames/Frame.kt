// Stand-in for Stripe card scan's saved frame (camera-core FrameSaver's Frame; com.stripe.android.stripecardscan, not served): one analysed camera frame kept for upload.
package frames

class Frame(@JvmField val image: Any?)
