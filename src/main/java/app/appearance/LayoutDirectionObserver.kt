package app.appearance

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Window appearance helpers that screens apply while they are created.
 */
object LayoutDirectionObserver {
    /**
     * Sets or clears the light-status-bar flag, which draws the status bar icons dark when set.
     */
    @JvmStatic
    fun setLightStatusBarIcons(activity: Activity, darkIcons: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val decorView = activity.window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (darkIcons) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
