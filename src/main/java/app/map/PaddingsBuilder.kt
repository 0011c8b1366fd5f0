package app.map

import android.view.View

/**
 * Collects, for the trip screen's map padding, the views that cover the map: fixed views with
 * their padding, views looked up when the padding is computed, and views whose padding a function
 * works out from the view.
 */
class PaddingsBuilder {

    /** Views that pad the map by their own extent plus the given padding. */
    val views: MutableList<Pair<View, Int>> = mutableListOf()

    /** Views looked up only when the padding is computed, each with its padding. */
    val viewSuppliers: MutableList<Pair<() -> Any?, Int>> = mutableListOf()

    /** Views whose padding the paired function computes from the view. */
    val paddingSuppliers: MutableList<Pair<View, (Any?) -> Any?>> = mutableListOf()

    fun addView(view: View, padding: Int) {
        views.add(view to padding)
    }
}
