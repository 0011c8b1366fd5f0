/*
 * Builds a new binding object for the custom integration screen on each call, chosen by type: 0
 * gives the web request binder, 1 the toolbar close button, and any other value the general
 * binder.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import app.widget.ToolbarBackButton
import app.widget.ToolbarLeftButton
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity

class CustomIntegrationFactory(
    private val activity: CustomIntegrationActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> CustomIntegrationValueBinder(activity)
        1 -> ToolbarBackButton(ToolbarLeftButton(activity, R.id.toolbar_close), activity.backButton())
        else -> CustomIntegrationBinder(activity)
    }
}
