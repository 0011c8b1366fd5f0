package app.map

import android.view.View

/**
 * Collects, for a screen's map padding, the views that cover the map and the extra padding added
 * on top of each. Setters of the screens fill it; the map padding is worked out from what it holds.
 */
class PaddingSetter {

    /** Views that pad the map by their own extent plus the given padding. */
    val paddings: MutableList<Pair<View, Int>> = mutableListOf()

    /** Views whose padding follows their current size and visibility each time it is computed. */
    val dynamicPaddings: MutableList<Pair<View, Int>> = mutableListOf()

    /** Views looked up only when the padding is computed, each with its padding. */
    val paddingSetters: MutableList<Pair<() -> Any?, Int>> = mutableListOf()

    fun applyPadding(view: View, padding: Int) {
        paddings.add(view to padding)
    }

    fun applyDynamicPadding(view: View, padding: Int) {
        dynamicPaddings.add(view to padding)
    }

    /** Same as applyPadding, under the name the main screen uses. */
    fun applyTo(view: View, inset: Int) {
        applyPadding(view, inset)
    }

    /** Same as applyDynamicPadding, under the name the main screen uses. */
    fun applyInsetTo(view: View, inset: Int) {
        applyDynamicPadding(view, inset)
    }
}
