// Stand-in for Stripe card scan's shared-preferences store (com.stripe.android.stripecardscan internals, not served): opens "stripe_shared_prefs" from its context.
package app.prefs

import android.content.Context

class PrefsStore(context: Context) {
    /** The application context the preferences are opened from. */
    @JvmField
    val context: Context = context.applicationContext ?: context
}
