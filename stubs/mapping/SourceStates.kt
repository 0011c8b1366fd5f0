// Stand-in for Stripe card scan's state lookup (the main loop's state for a source; com.stripe.android.stripecardscan, not served): the state a source is in.
package mapping

import media.MediaCatalog

object SourceStates {
    /** The catalog's state for the source id, or null when the source has none. */
    @JvmStatic
    fun resolve(catalog: MediaCatalog, sourceId: String?): Any? = catalog.states[sourceId]
}
