package posting

import android.view.View

/** Runs tasks on a view's UI thread. */
object PostHelper {

    /** Posts [task] to run on the UI thread once [view] is attached (or at once in its queue). */
    @JvmStatic
    fun post(view: View, task: Runnable) {
        view.post(task)
    }
}
