package app.presentation3

import android.view.View
import android.widget.ImageView
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ToolbarLeftButton
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

/**
 * Base of the screens whose presenter is a ScreenPresenter: the toolbar's route button, back
 * button and title, and the location control, each looked up on first use.
 */
abstract class NavigationActivity : ControllerActivity() {
    @JvmField
    val routeView: Lazy<ToolbarLeftButton> =
        lazy(LazyThreadSafetyMode.NONE) { ToolbarLeftButton(this, R.id.navigation_route) }

    @JvmField
    val navigatorView: Lazy<TextValueView> =
        lazy(LazyThreadSafetyMode.NONE) { TextValueView(this, R.id.navigation_back) }

    @JvmField
    val mapLayerView: Lazy<TextViewWidget> =
        lazy(LazyThreadSafetyMode.NONE) { TextViewWidget(this, R.id.navigation_title) }

    @JvmField
    val locationLayerView: Lazy<ViewField> =
        lazy(LazyThreadSafetyMode.NONE) { ViewField(findViewById<View>(R.id.navigation_location)!!) }

    /**
     * The device's Back leaves the screen as its navigation bar's back arrow does (the route
     * button, the exit that the screen's presenter binds), where the screen shows that arrow and
     * binds no back button of its own.
     */
    override fun onBackPressed() {
        val route = findViewById<View>(R.id.navigation_route)
        if (backButtonBinding == null && !isFinishing && route is ImageView && route.isShown && route.drawable != null && route.hasOnClickListeners()) {
            route.performClick()
        } else {
            super.onBackPressed()
        }
    }
}
