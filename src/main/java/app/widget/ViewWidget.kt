package app.widget

import android.app.Activity
import android.view.View
import posting.PostHelper
import ui.contract.TaskView

/**
 * Base of the widgets that show a value in one view of a screen or of a list row: the view is
 * given, or found by id in the activity or in the row. As a screen's button, it runs the action
 * its presenter posts on a click.
 */
open class ViewWidget : ViewField, TaskView {

    constructor(view: View) : super(view)
    constructor(activity: Activity, id: Int) : super(activity, id)
    constructor(parent: View, id: Int) : super(parent, id)

    override fun post(task: Runnable?) {
        PostHelper.post(view, task)
    }

    /** A text value shows as the view's text. */
    override fun setValue(value: Any?) {
        updateText(value as String?)
    }
}
