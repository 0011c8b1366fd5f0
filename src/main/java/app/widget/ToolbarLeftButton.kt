/*
 * An image widget that posts click tasks on its own view through PostHelper. The View constructor
 * and the flags constructor always pass 0 to the parent.
 */
package app.widget

import android.app.Activity
import android.view.View
import posting.PostHelper
import ui.contract.RunnableSink

class ToolbarLeftButton : ImageDataWidget, RunnableSink {

    constructor(activity: Activity, id: Int) : super(activity, id)

    override fun postTask(task: Runnable?) {
        PostHelper.post(view, task)
    }

    constructor(parent: View, id: Int) : super(parent, id, 0)

    constructor(activity: Activity, id: Int, flags: Int) : super(activity, id, 0)
}
