/*
 * Hides a bottom bar in a CoordinatorLayout and undoes what attach set up. attach gives the params
 * a BlockingBehavior and may add a content view. hide removes both, then either posts a PostedTask
 * that slides the bar out, whose end listener calls finishHide, or calls finishHide at once when
 * the bar isn't visible. finishHide clears the shared ViewContext's primary bar under a lock,
 * shows the next bar if one waits, runs the callbacks and detaches the bar.
 */
package app.bottombar

import com.lanviren.taxi.design.R
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.bottombar.ValueBarLayout
import app.notify.ViewContext
import com.lanviren.taxi.design.customviews.bottombar.BlockingBehavior
import itemtouch.EasingInterpolator as AnimationConfig
import hooks.Callbacks

class BottomBarAnimator(
    val parent: CoordinatorLayout,
    val view: ValueBarLayout,
    val blocking: Boolean
) {
    var params: CoordinatorLayout.LayoutParams? = null
    var contentView: View? = null

    var hiding = false
    var callbacks: Callbacks? = null

    val hideDuration = view.resources.getInteger(R.integer.bottom_bar_hide_duration)
    val showDuration = view.resources.getInteger(R.integer.bottom_bar_show_duration)

    var animating = false

    fun hide(value: Int) {
        // While a hide is in flight, further calls are ignored until finishHide resets the flag.
        if (hiding) return
        params?.behavior = null
        contentView?.let { if (it.parent != null) parent.removeView(it) }
        if (view.visibility == View.VISIBLE) {
            hiding = true
            view.post(PostedTask(value, 0, this))
        } else finishHide(value)
    }

    fun finishHide(value: Int) {
        hiding = false
        callbacks?.let {
            val viewContext = it.viewContext as ViewContext
            // Locks on target, which must be non-null; showNextBar is called only when a primary
            // was set and a secondary exists.
            synchronized(viewContext.target!!) {
                if (viewContext.primary != null) {
                    viewContext.primary = null
                    if (viewContext.secondary != null) {
                        viewContext.showNextBar()
                    }
                }
            }
            // onHidden runs only for value 0, while onFinished runs for every value.
            if (value == 0) (it.onHidden as Runnable?)?.run()
            (it.onFinished as Runnable?)?.run()
        }
        view.parent.let { if (it is ViewGroup) it.removeView(view) }
    }


    fun attach(params: CoordinatorLayout.LayoutParams, contentView: View?) {
        // The behavior receives true only when no content view is given.
        params.behavior = BlockingBehavior(contentView == null)
        if (contentView != null) {
            this.contentView = contentView
            parent.addView(contentView, params)
        }
        this.params = params
    }

    companion object {
        @JvmField
        val INTERPOLATOR = AnimationConfig(1)
    }
}
