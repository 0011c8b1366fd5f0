package app.tasks

import androidx.activity.result.ActivityResultLauncher
import app.results.ResultLauncherActivity
import app.support.PermissionRequester
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Asks the given activity for one permission through the request contract that every
 * ResultLauncherActivity registers, and gives the stream of its grant results (true when granted).
 */
class PermissionRequestMapper(val permission: String) : Function<Any, Observable<Any>> {

    override fun apply(t: Any): Observable<Any> {
        val activity = t as ResultLauncherActivity
        val registered = activity.launchers[PermissionRequester.contract]
            ?: throw RuntimeException("ActivityResultContract was not registered to the current contracts")
        val (results, launcher) = registered
        (launcher as ActivityResultLauncher<Any?>).launch(permission)
        @Suppress("UNCHECKED_CAST")
        return results as Observable<Any>
    }
}
