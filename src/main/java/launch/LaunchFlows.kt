package launch

import android.app.Activity
import app.dialogs.DialogCreator
import com.google.android.gms.common.GoogleApiAvailability

/**
 * The launcher's dialog creator (kind 6, the one PassengerLauncherActivity builds): a Play services
 * problem the user can fix opens Google's own dialog, whose result comes back to the launcher as
 * request 1024 (its onActivityResult then checks again).
 */
class LaunchFlows(@JvmField val kind: Int) : DialogCreator {

    override fun showResolutionDialog(activity: Activity, errorCode: Int) {
        GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, REQUEST_RESOLVE)?.show()
    }

    companion object {
        const val REQUEST_RESOLVE = 1024
    }
}
