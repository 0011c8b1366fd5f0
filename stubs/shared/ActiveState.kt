// Stand-in for a Stripe card scan main-loop state (com.stripe.android.stripecardscan, not served): one of the states a source can be in.
package shared

object ActiveState
