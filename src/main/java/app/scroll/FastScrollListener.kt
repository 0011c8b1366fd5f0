/*
 * One listener serves two kinds of RecyclerView scroll handling, and the constructor used picks
 * which. Built with a k_2, it recomputes per-axis flags and thumb offset and length on that object
 * on every scroll, then calls j. Built with a Runnable, it runs that callback whenever the last
 * adapter item is on screen.
 */
package app.scroll

import app.scroll.k_2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * type is fixed by the constructor: 0 holds a k_2 and 1 holds a Runnable, and onScrolled casts
 * target to match.
 */
class FastScrollListener : RecyclerView.OnScrollListener {
    val type: Int
    val target: Any

    constructor(animator: k_2) {
        type = 0
        target = animator
    }

    constructor(runnable: Runnable) {
        type = 1
        target = runnable
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            // Recomputes scrollbar visibility and thumb geometry
            0 -> {
                val horizontal = view.computeHorizontalScrollOffset()
                val vertical = view.computeVerticalScrollOffset()

                val animator = target as k_2
                val rangeY = animator.s.computeVerticalScrollRange()
                val trackHeight = animator.r
                val minLineHeight = animator.a
                // True only when the content range is larger than r and r is at least a; for
                // example, range 1000, r 200 and a 48 give true.
                animator.t = rangeY - trackHeight > 0 && trackHeight >= minLineHeight
                val rangeX = animator.s.computeHorizontalScrollRange()
                val trackWidth = animator.q
                animator.u = rangeX - trackWidth > 0 && trackWidth >= minLineHeight
                if (!animator.t && !animator.u) {
                    if (animator.v != 0) {
                        animator.j(0)
                    }
                } else {
                    if (animator.t) {
                        val y = vertical + trackHeight.toFloat() / 2
                        // This uses the offset plus half the track. With offset 100, track 200 and
                        // range 1000, y is 200, l is 200*200/1000 = 40, and k is min(200, 40) =
                        // 40, using integer division.
                        animator.l = (y * trackHeight / rangeY).toInt()
                        animator.k = min(trackHeight, trackHeight * trackHeight / rangeY)
                    }
                    if (animator.u) {
                        val x = horizontal + trackWidth.toFloat() / 2
                        animator.o = (x * trackWidth / rangeX).toInt()
                        animator.n = min(trackWidth, trackWidth * trackWidth / rangeX)
                    }
                    // j(1) is called only while v is 0 or 1, so other values of v are left alone.
                    if (animator.v == 0 || animator.v == 1) {
                        animator.j(1)
                    }
                }
            }
            // Runs the callback once the last item has become visible
            else -> {
                val manager = view.layoutManager as LinearLayoutManager
                // If the last visible index is 19 in 20 items, current is 20 and the callback
                // runs; this repeats on every scroll while the end stays visible.
                val current = manager.findLastVisibleItemPosition() + 1
                val target = target as Runnable
                if (manager.itemCount <= current) {
                    target.run()
                }
            }
        }
    }
}
