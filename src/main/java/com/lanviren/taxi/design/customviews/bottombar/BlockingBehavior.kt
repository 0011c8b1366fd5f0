/*
 * Lets touches through only over the progress and no-internet bars, and over the child itself when
 * blockInsideChild is true. Every other touch on the CoordinatorLayout is intercepted. The layout
 * calls onDependentViewChanged and onDependentViewRemoved when one of those bars moves or goes
 * away, and these store or clear that bar's hit rectangle. onInterceptTouchEvent checks each touch
 * against those rectangles.
 */
package com.lanviren.taxi.design.customviews.bottombar

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lanviren.taxi.design.customviews.bottombar.layout.NoInternetBottomBarLayout
import com.lanviren.taxi.design.customviews.bottombar.layout.ProgressBottomBarLayout

class BlockingBehavior(val blockInsideChild: Boolean = false) : CoordinatorLayout.Behavior<View>() {

    private val scrimOpacity = 0.36f
    private val progressHitRect = Rect()
    private val noInternetHitRect = Rect()

    /**
     * A scrim opacity above zero makes CoordinatorLayout dim the views drawn beneath this child.
     */
    override fun getScrimOpacity(parent: CoordinatorLayout, child: View): Float = scrimOpacity

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is ProgressBottomBarLayout || dependency is NoInternetBottomBarLayout
    }

    /**
     * Returns false because this behavior never changes the child's own size or position.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        var rect: Rect? = when (dependency) {
            is ProgressBottomBarLayout -> progressHitRect
            is NoInternetBottomBarLayout -> noInternetHitRect
            else -> null
        }
        // getHitRect fills the rect in parent coordinates, the same space as the touch coordinates
        // checked later.
        rect?.let { dependency.getHitRect(it) }
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        var rect: Rect? = when (dependency) {
            is ProgressBottomBarLayout -> progressHitRect
            is NoInternetBottomBarLayout -> noInternetHitRect
            else -> null
        }
        // An emptied rect is skipped by the touch checks.
        rect?.setEmpty()
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()

        if (blockInsideChild) {
            val r = Rect()
            child.getHitRect(r)
            if (r.contains(x, y)) {
                return false
            }
        }
        if (!progressHitRect.isEmpty && progressHitRect.contains(x, y)) {
            return false
        }
        if (!noInternetHitRect.isEmpty && noInternetHitRect.contains(x, y)) {
            return false
        }
        // For example, a touch at (10, 10) with no bar shown and blockInsideChild false reaches
        // here and is intercepted.
        return true
    }
}
