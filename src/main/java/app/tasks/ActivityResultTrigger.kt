/*
 * Serves three roles, all keyed on one event name. As an Rx Function, it launches the permission
 * contract's registered launcher with the name and returns that contract's result Observable. As a
 * Predicate, it accepts trigger events matching the name. As a feature callback, it writes an
 * ErrorReport built from the name to storage when the feature is enabled.
 */
package app.tasks

import app.results.ResultLauncherActivity
import androidx.activity.result.ActivityResultLauncher
import app.support.PermissionRequester
import errors.ErrorReport
import events.TriggerEvent
import com.facebook.internal.FeatureManager.Callback as FeatureCallback
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import storage.ReportStorage
import app.view.util.ViewBase

class ActivityResultTrigger(val eventName: String) :
    Predicate<Any>, Function<Any, Any>, FeatureCallback {

    override fun apply(t: Any): Any {
        val activity = t as ResultLauncherActivity
        val contract = PermissionRequester.contract

        // The launcher is the second part of the registered pair, the result stream the first
        val launcherPair = activity.launchers[contract] as Pair<*, *>?
            ?: throw RuntimeException(
                "ActivityResultContract was not registered to the current " +
                        "contracts")
        (launcherPair.second as ActivityResultLauncher<String>).launch(eventName)

        // The pair is looked up again after launching, and a missing entry throws the same
        // RuntimeException instead of returning null.
        val resultPair = activity.launchers[contract] as Pair<*, *>?
            ?: throw RuntimeException(
                "ActivityResultContract was not registered to the current " +
                        "contracts")
        return resultPair.first as Observable<*>
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            try {
                val report = ErrorReport(eventName)
                // A report is written, under its own fileName, only when it has both a message and
                // a timestamp.
                if (report.message != null && report.timestamp != null) {
                    ReportStorage.writeFile(report.fileName,
                        report.toString())
                }
            } catch (e: Exception) {
                // An unreadable report is skipped
            }
        }
    }

    override fun test(t: Any): Boolean {
        val event = t as TriggerEvent
        // For ON_FOREGROUND, a foreground event passes at once; a background event can still pass
        // if one of its triggers matches below.
        if (eventName == "ON_FOREGROUND") {
            if (event.isOnForeground()) {
                return true
            } // Else process below
        }

        // A trigger matches when either its type's string form or its event's name equals
        // eventName; the first match returns true.
        for (trigger in event.getTriggers()) {
            if (trigger.getType().toString() ==
                eventName || trigger.getEvent().getName() ==
                eventName) {
                ViewBase.logDebug(
                    "The event $eventName is contained in the list of " +
                            "triggers")
                return true
            }
        }
        return false
    }

}
