/*
 * Reduces a set of views overlapping the map to one padding value: the largest of the height
 * callbacks and per-view offsets. Top and start views are held directly, while bottom and end
 * views are supplied lazily and resolved on each calculation, with missing views skipped. A single
 * visibility cache is shared across all lists within one call.
 */
package app.map

import android.view.View

/**
 * Computes the map padding required by the tracked views that overlap it.
 */
class ViewWidget(private val reversed: Boolean) {
    /**
     * Each pair holds a view and an extra amount added to its computed offset.
     */
    val topViews = ArrayList<Pair<View, Int>>()
    /**
     * Suppliers run on every calculation; a null view skips the entry.
     */
    val bottomViews = ArrayList<Pair<() -> View?, Int>>()
    val startViews = ArrayList<Pair<View, Int>>()
    val endViews = ArrayList<Pair<() -> View?, Int>>()
    val heightCallbacks = ArrayList<() -> Int>()
    /**
     * Each function computes the padding for its own view; no screen offset is applied.
     */
    val overlayViews = ArrayList<Pair<View, (View) -> Int>>()

    /** Computes the largest padding required by the visible tracked views. */
    fun calculatePadding(mapView: View): Int {
        // Before the map view is laid out its height is zero, so every list is ignored and the
        // result is 0.
        if (mapView.height == 0) return 0

        // maxOfOrNull gives null for an empty list, so with no callbacks the result starts from 0.
        val maxCallbackPadding = heightCallbacks.maxOfOrNull { it() } ?: 0

        var tempMaxPadding = maxCallbackPadding

        // Fresh caches per call pick up visibility changes, and sharing them across all lists
        // means each ancestor chain is walked once.
        val visited = LinkedHashSet<View>()
        val blocked = LinkedHashSet<View>()

        topViews.asSequence()
            .filter { isChainVisible(visited, blocked, it.first) }
            .forEach {
                // Example with reversed true: map top at y 100, view top at y 150, height 60,
                // extra 8 gives 50 + 60 + 8 = 118, the distance from the map top to the view
                // bottom plus the extra.
                val padding = computeOffset(mapView, it.first, reversed)
                val toSubtract = if (reversed) it.first.height else -it.first.height

                val combinedPadding = it.second + toSubtract + padding
                if (combinedPadding > tempMaxPadding) {
                    tempMaxPadding = combinedPadding
                }
            }

        bottomViews.asSequence()
            .mapNotNull(ViewPairFunction.START)
            .filter { isChainVisible(visited, blocked, it.first) }
            .forEach {
                val padding = computeOffset(mapView, it.first, reversed)
                val toSubtract = if (reversed) it.first.height else -it.first.height

                val combinedPadding = it.second + toSubtract + padding
                if (combinedPadding > tempMaxPadding) {
                    tempMaxPadding = combinedPadding
                }
            }

        startViews.asSequence()
            .filter { isChainVisible(visited, blocked, it.first) }
            .forEach {
                // Start views add no height. Example with reversed false: map at y 100 with height
                // 800 and view top at y 700 gives 800 - 700 + 100 = 200, plus the extra.
                val computedValue = it.second + computeOffset(mapView, it.first, reversed)
                if (computedValue > tempMaxPadding) {
                    tempMaxPadding = computedValue
                }
            }

        endViews.asSequence()
            .mapNotNull(ViewPairFunction.END)
            .filter { isChainVisible(visited, blocked, it.first) }
            .forEach {
                val computedValue = it.second + computeOffset(mapView, it.first, reversed)
                if (computedValue > tempMaxPadding) {
                    tempMaxPadding = computedValue
                }
            }

        overlayViews.asSequence()
            .filter { isChainVisible(visited, blocked, it.first) }
            .forEach {
                // The value is used as given, with no offset or height added.
                val computedValue = it.second.invoke(it.first)
                if (computedValue > tempMaxPadding) {
                    tempMaxPadding = computedValue
                }
            }

        return tempMaxPadding
    }

    fun addTopView(view: View, marginTop: Int) {
        topViews.add(Pair(view, marginTop))
    }

    fun addBottomView(view: View, marginTop: Int) {
        startViews.add(Pair(view, marginTop))
    }

    /**
     * Only the view-holding lists are included; the supplier-based bottom and end lists have no
     * view until invoked.
     */
    fun collectAllViews(): ArrayList<View> = (topViews + startViews + overlayViews).map { it.first } as ArrayList<View>

    companion object {
        /**
         * Checks whether [view] and all its ancestors are visible; [visited] and
         * [blocked] cache the views already found visible or hidden.
         */
        @JvmStatic
        fun isChainVisible(visited: LinkedHashSet<View>, blocked: LinkedHashSet<View>, view: View?): Boolean {
            var localView = view
            // The walked path is recorded so every view on it can be cached with the outcome.
            val collected = mutableListOf<View>()
            // The walk stops at the root, whose parent is not a View, and a chain reaching it
            // counts as visible.
            loop@ while (localView != null) {
                collected.add(localView)
                when {
                    // An ancestor already known to be visible settles the rest of the chain.
                    visited.contains(localView) -> break@loop
                    blocked.contains(localView) || localView.visibility != View.VISIBLE -> {
                        // A hidden ancestor hides every view below it, so the whole path is cached
                        // as blocked.
                        blocked.addAll(collected)
                        return false
                    }
                    else -> localView = localView.parent as? View
                }
            }

            visited.addAll(collected)
            return true
        }

        /**
         * Distance of [mapGetterTarget]'s top from the top of [view], or from
         * its bottom when [isBottomCase] is false.
         */
        @JvmStatic
        fun computeOffset(view: View, mapGetterTarget: View, isBottomCase: Boolean): Int {
            // One array serves both lookups; index 1 holds the screen y.
            val viewLocation = IntArray(2)

            view.getLocationOnScreen(viewLocation)
            val y1 = viewLocation[1]

            mapGetterTarget.getLocationOnScreen(viewLocation)
            val y2 = viewLocation[1]

            return if (isBottomCase) {
                y2 - y1
            } else {
                // Example: view height 800 at y 100 with target at y 700 gives 800 - 700 + 100 =
                // 200.
                view.height - y2 + y1
            }
        }
    }
}
