package app.widget

import android.app.Activity
import android.view.View
import ui.contract.ValueView

/**
 * A field of a screen that shows one text: a [TextValueView] built by the screens' view factories.
 */
open class FieldView : TextValueView, ValueView {

    constructor(view: View) : super(view)
    constructor(activity: Activity, id: Int) : super(activity, id)
    constructor(parent: View, id: Int) : super(parent, id)
}
