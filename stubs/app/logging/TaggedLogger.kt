// Stand-in for Stripe card scan's tagged logger (com.stripe.android.stripecardscan internals, not served): the tag its log lines carry.
package app.logging

/** A logger for one tag (the scan component's class name). */
class TaggedLogger(@JvmField val tag: String)
