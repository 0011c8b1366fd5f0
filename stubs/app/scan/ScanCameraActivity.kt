// Stand-in for Stripe card scan's scan activity base (com.stripe.android.stripecardscan internals, not served).
package app.scan

import android.app.Activity

open class ScanCameraActivity : Activity()
