package app.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrollbar state of a fast-scrolled list, as FastScrollListener recomputes it on each scroll:
 * [s] the list, [r]/[q] its height and width, [a] the shortest track that shows a thumb,
 * [t]/[u] whether the vertical/horizontal thumb shows, [l]/[k] the vertical thumb's centre and
 * length, [o]/[n] the horizontal ones, and [v] the state (0 hidden, 1 visible, 2 dragging).
 */
class k_2(@JvmField val s: RecyclerView, @JvmField val a: Int) {
    @JvmField var r = 0
    @JvmField var q = 0
    @JvmField var t = false
    @JvmField var u = false
    @JvmField var v = 0
    @JvmField var l = 0
    @JvmField var k = 0
    @JvmField var o = 0
    @JvmField var n = 0

    init {
        s.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            r = view.height
            q = view.width
        }
    }

    /**
     * Moves to [state]; the list is redrawn so that the thumb shows or hides.
     */
    fun j(state: Int) {
        v = state
        s.invalidate()
    }
}
