// Stand-in for Play In-App Review's ReviewInfo implementation (com.google.android.play:review; package-private in the served 2.0.1).
package review

import android.app.PendingIntent

/** A review request's result: the intent that confirms the flow, or a no-op that launches nothing. */
class ReviewInfoImpl(
    @JvmField val confirmationIntent: PendingIntent?,
    @JvmField val isNoOp: Boolean
) : ReviewInfo()
