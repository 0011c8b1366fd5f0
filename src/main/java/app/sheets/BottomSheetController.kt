package app.sheets

import android.view.View
import androidx.customview.widget.ViewDragHelper
import app.compat2.LoginController
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Keeps a side sheet's [view] settling toward [targetState]: the settle step (LoginController
 * kind 17) is posted on each animation frame until the behavior's drag helper has finished.
 */
class BottomSheetController(val behavior: SideSheetBehavior<*>, val view: View) {
    var targetState: Int = 0
    var settlingPosted: Boolean = false

    /** The behavior keeps its drag helper package-private, so it is read reflectively. */
    val dragHelper: ViewDragHelper?
        get() = SideSheetBehavior::class.java.getDeclaredField("viewDragHelper")
            .apply { isAccessible = true }.get(behavior) as ViewDragHelper?

    /** Settles toward [state], posting the step only when none is pending. */
    fun continueSettling(state: Int) {
        targetState = state
        if (!settlingPosted) {
            view.postOnAnimation(LoginController(this, 17))
            settlingPosted = true
        }
    }
}
