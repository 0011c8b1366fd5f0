package app.ui.picker

import android.app.Activity
import androidx.annotation.IdRes
import app.ui.bottombar.ClickDispatcher
import app.widget.ViewWidget

/**
 * A dialog view of an activity, looked up by id, whose clicks run the action its callbacks hold
 * (ClickDispatcher kind 2). The screens build it with a per-screen helper and a flag, kept as
 * given.
 */
open class DialogHolder(activity: Activity, @IdRes id: Int, val helper: Any?, val flag: Boolean) : ViewWidget(activity, id) {

    /** The actions a screen hangs on the dialog; onClick runs when the dialog view is clicked. */
    class Callbacks {
        var onClick: Runnable? = null
    }

    val callbacks = Callbacks()

    init {
        view.setOnClickListener(ClickDispatcher(this, 2))
    }
}
