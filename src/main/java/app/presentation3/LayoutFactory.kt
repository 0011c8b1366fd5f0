/*
 * Lazy factory whose type picks what it builds for ControllerActivity. Type 0 finds the
 * coordinator layout and builds a BottomBarManager on it, failing with a null-pointer error if the
 * layout is absent. Type 1 and every other value wrap the activity's snackbarController in a
 * BottomBarHost or a BottomBarHostCompat.
 */
package app.presentation3

import app.bottombar2.BottomBarHost
import app.bottombar2.BottomBarHostCompat
import app.bottombar2.BottomBarManager
import app.lambda.LambdaBase
import androidx.coordinatorlayout.widget.CoordinatorLayout

class LayoutFactory(val owner: ControllerActivity, val type: Int) :
    LambdaBase(0), () -> Any? {
    override fun invoke(): Any? {
        val controller: BottomBarManager
        when (this.type) {
            0 -> {
                val l_ = owner.findViewById<CoordinatorLayout>(2131362300)!!
                return BottomBarManager(l_, owner)
            }

            1 -> {
                controller = owner.snackbarController.value
                return BottomBarHost(
                    controller
                )
            }

            else -> {
                controller = owner.snackbarController.value
                return BottomBarHostCompat(
                    controller
                )
            }
        }
    }
}
