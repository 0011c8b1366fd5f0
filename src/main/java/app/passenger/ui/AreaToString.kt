package app.passenger.ui

import android.view.View
import app.widget.ViewWidget

/**
 * A plain area of a list row, found by id in the row; the row sets its background and visibility
 * through the view. The flags are taken as the other row widgets take them.
 */
open class AreaToString(parent: View, id: Int, flags: Int) : ViewWidget(parent, id)
