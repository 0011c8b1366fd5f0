package app.playservices

import android.util.Log
import app.context.DataState
import app.context.VersionHolder
import app.core3.TextFieldPrinter
import app.dialogs.DialogCreator
import app.presentation3.ControllerActivity

/**
 * Acts on the Play services check of an activity (kind 1): a problem the user can resolve opens
 * the printer's dialog creator on its activity with the error code; any other error is logged.
 */
class AvailabilityCallback(@JvmField val printer: TextFieldPrinter, @JvmField val kind: Int) {

    operator fun invoke(state: DataState, version: VersionHolder) {
        val activity = printer.handle as ControllerActivity
        when (state) {
            DataState.AVAILABLE -> Unit
            DataState.ERROR_USER_RESOLVABLE ->
                (printer.lock as DialogCreator).showResolutionDialog(activity, version.version)
            DataState.ERROR ->
                Log.w(activity.toString(), "Play services unavailable, code " + version.version)
        }
    }
}
