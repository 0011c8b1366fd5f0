package layout

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.workmanager.setContentViewWithCoordinator
import app.workmanager.setToolbarContentView
import ui.IntentLauncher

/**
 * Layout set-up of the passenger screens, and the system bar insets that their views take.
 */
object ActivityLayouts {

    /**
     * Plain layout that fits the system bars, in the coordinator container that the screens'
     * snackbars and bottom bars attach to.
     */
    @JvmStatic
    fun setContentLayout(activity: Activity, layoutRes: Int) {
        activity.setContentViewWithCoordinator(layoutRes)
    }

    /** A screen with its own toolbar in the layout, in the toolbar container layout. */
    @JvmStatic
    fun setLayoutWithToolbar(activity: Activity, layoutRes: Int) {
        (activity as AppCompatActivity).setToolbarContentView(layoutRes)
    }

    /** A screen drawn as a sheet over the map: behind the system bars. */
    @JvmStatic
    fun setLayoutWithSheet(activity: Activity, layoutRes: Int) {
        IntentLauncher.setEdgeToEdgeLayout(activity, layoutRes)
    }

    /** The main map screen: drawn behind the system bars. */
    @JvmStatic
    fun setMainLayout(activity: Activity, layoutRes: Int) {
        IntentLauncher.setEdgeToEdgeLayout(activity, layoutRes)
    }

    /**
     * Hands the top system bar inset to [onTopInset] each time the insets change, so the screen's
     * top views move clear of the status bar.
     */
    @JvmStatic
    fun setBackHandler(activity: Activity, onTopInset: (Any?) -> Any?) {
        IntentLauncher.applyInsets(activity) { inset -> onTopInset(inset) }
    }

    /** Pads the header view [viewId] at the top by the status bar inset. */
    @JvmStatic
    fun setHeaderView(activity: Activity, viewId: Int) {
        IntentLauncher.applyTopInsetPadding(activity, viewId)
    }

    /** Stops the inset updates of the screen's content (while it is paused). */
    @JvmStatic
    fun unregisterListeners(activity: Activity) {
        ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById<View>(android.R.id.content)!!, null)
    }
}
