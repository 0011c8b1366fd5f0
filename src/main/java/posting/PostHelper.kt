package posting

import android.view.View

/** Sets a view's click action, as ActionBinding.post keeps the back button's. */
object PostHelper {

    /** [task] runs on each click of [view]; null leaves the view without a click action. */
    @JvmStatic
    fun post(view: View, task: Runnable?) {
        view.setOnClickListener(if (task == null) null else View.OnClickListener { task.run() })
    }
}
