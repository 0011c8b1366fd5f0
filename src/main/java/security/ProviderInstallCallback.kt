package security

import android.content.Intent
import android.util.Log
import app.core3.TextFieldPrinter
import app.dialogs.DialogCreator
import app.presentation3.ControllerActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

/**
 * Result of the security provider update that the launcher starts on each resume (kind 20: the
 * owner is the launcher's delegate, a TextFieldPrinter holding the activity and its dialog
 * creator). A failure the user can fix opens the Play services dialog; any other is logged.
 */
class ProviderInstallCallback(@JvmField val owner: Any, @JvmField val kind: Int) :
    ProviderInstaller.ProviderInstallListener {

    override fun onProviderInstalled() = Unit

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        val delegate = owner as TextFieldPrinter
        val activity = delegate.handle as ControllerActivity
        if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            (delegate.lock as DialogCreator).showResolutionDialog(activity, errorCode)
        } else {
            Log.w(activity.toString(), "Security provider update failed, code $errorCode")
        }
    }
}
