/*
 * Builds a Single that asks the update service for this app's update info. Each get call reuses or
 * creates the shared update component and takes its update manager. If the service has no client,
 * it fails at once; otherwise it posts an info request to the client's handler. The resulting task
 * becomes a Single, which TextFieldPrinter(7) flat-maps with the manager, context and refresh
 * flag, and CallbackWrapper(5) then maps with the launcher.
 */
package app.support

import android.content.Context
import android.util.Log
import app.context.UpdateContext
import app.core.io.CallbackWrapper
import app.dispatch.AppUpdateLogger
import app.tasks.UpdateComponent as MessageWriter
import app.results.ResultLauncherActivity as RxResultProcessingActivity
import app.service.UpdateManagerFactory
import app.tasks.UpdateInfoRequest
import app.tasks.UpdateManager
import app.tasks.UpdateRegistry
import app.tasks.UpdateService
import app.core3.TextFieldPrinter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

class AppUpdateInfoSupplier(val activity: RxResultProcessingActivity,
                            val forceRefresh:Boolean,
                            val owner:ActivityUrlLauncher): Supplier<Single<*>> {
    override fun get(): Single<*> {
        val context: Context = activity
        val refresh = forceRefresh
        val launcher = owner
        // the update component is created once and shared
        val componentHolder = synchronized(UpdateRegistry::class.java) {
            // The check runs under the class lock, so concurrent calls cannot create two
            // components. The component is built from the application context instead of the
            // activity whenever one exists.
            if (UpdateRegistry.component == null) {
                UpdateRegistry.component = MessageWriter(UpdateContext(context.applicationContext ?: context))
            }
            UpdateRegistry.component
        }
        val manager = (componentHolder.delegate as UpdateManagerFactory).provide() as UpdateManager
        val packageName = manager.context.packageName
        val logger = UpdateService.logger
        val service = manager.service
        val client = service.client
        val task: Task<*>
        // Without a client, the task fails with an InstallException of code -9. The error is
        // logged under the PlayCore tag only when that level is loggable.
        if (client == null) {
            val args = arrayOf<Any>(-9)
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", AppUpdateLogger.format(logger.tag, "onError(%d)", args))
            }
            task = Tasks.forException<Any>(com.google.android.play.core.install.InstallException(-9))
        } else {
            logger.info("requestUpdateInfo(%s)", packageName)
            val source = TaskCompletionSource<Any>()
            val request = UpdateInfoRequest(service, source, packageName, source)
            client.handler().post(UpdateInfoRequest(client, source, source, request))
            task = source.task
        }
        return UpdateRegistry.toSingle(task)
            .flatMap(TextFieldPrinter(7, manager, context, refresh))
            .map(CallbackWrapper(5, launcher, refresh))
    }

}
