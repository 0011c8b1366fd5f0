/*
 * Builds a new widget for the image viewer on each call: type 0 gives the image view, and any
 * other value the toolbar close button joined with the activity's back action.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import app.widget.ToolbarBackButton
import app.widget.ImageDataWidget
import app.widget.ToolbarLeftButton
import com.lanviren.taxi.android.presentation.view.ViewImageActivity

class ViewImageFactory(
    private val activity: ViewImageActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> ImageDataWidget(activity, R.id.viewimage)
            else -> ToolbarBackButton(ToolbarLeftButton(activity, R.id.toolbar_close), activity.backButton())
        }
}
