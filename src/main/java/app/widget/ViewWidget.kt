package app.widget

import android.app.Activity
import android.view.View

/**
 * Base of the widgets that show a value in one view of a screen or of a list row: the view is
 * given, or found by id in the activity or in the row.
 */
open class ViewWidget : ViewField {

    constructor(view: View) : super(view)
    constructor(activity: Activity, id: Int) : super(activity, id)
    constructor(parent: View, id: Int) : super(parent, id)
}
