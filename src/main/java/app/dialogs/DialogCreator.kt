package app.dialogs

import android.app.Activity

/**
 * Shows the dialog that lets the user fix a missing or outdated Play services install.
 */
interface DialogCreator {
    fun showResolutionDialog(activity: Activity, errorCode: Int)
}
