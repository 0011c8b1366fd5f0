package app.widget

import android.app.Activity

/**
 * A screen's button found by id: it shows its label as a text view does, takes clicks through
 * the listener its presenter posts, and shows when its action is running (disabled meanwhile).
 */
open class ButtonWidget(activity: Activity, id: Int) : TextValueView(activity, id)
