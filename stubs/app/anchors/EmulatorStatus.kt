// Stand-in for Stripe card scan's card detector run (com.stripe.android.stripecardscan, not served): one scan, run by the analysis it was made with.
package app.anchors

class EmulatorStatus(private val analysis: suspend () -> Any?) {

    /** Runs the analysis and hands back what it found. */
    suspend fun scan(): Any? = analysis()
}
