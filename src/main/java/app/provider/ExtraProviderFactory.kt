/*
 * Works like CoreProviderFactory, with its own indices: 0 to 8 have branches and any other index
 * builds NotificationSettings. The branches build platform helpers, Rx scheduling objects and
 * preference wrappers from the locator's appHost and suppliers. Branch 2 is the supplier that
 * CoreProviderFactory passes to RetryPolicy.
 */
package app.provider

import app.context.DeviceStateMonitor
import storage.KeyValueStore
import app.websocket2.NettyClientResources
import app.runtime.SchedulerFactory
import app.scheduling2.SchedulerHolder
import app.preferences.PreservingPreferences
import app.support.ActivityUrlLauncher
import app.support.ApiClient
import app.support.MainHandler
import app.support.PermissionRequester
import app.support.TaskStep
import app.util4.SoftLazy
import com.google.android.gms.internal.measurement.R1_2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.function.Supplier

class ExtraProviderFactory(
    @JvmField val component: ServiceLocator,
    @JvmField val index: Int
) : Supplier<Any?> {
    override fun get(): Any? {
        val host = component.appHost
        return when (index) {
            0 -> (host.permissionRequesterLazy as SoftLazy).get() as PermissionRequester
            1 -> DeviceStateMonitor(host.context as android.content.Context)
            // The foreground activity stream is assigned after construction through an unchecked
            // cast to Observable<Any>.
            2 -> ActivityUrlLauncher().apply { foregroundActivityObservable = host.activityEvents as Observable<Any> }
            3 -> NettyClientResources()
            // Single.create is cold, so the TaskStep runs once for each subscriber, not when this
            // branch is called.
            4 -> Single.create(TaskStep(13))
            5 -> ApiClient(SchedulerFactory.holder, Schedulers.io())
            6 -> SchedulerHolder(SchedulerFactory.source)
            7 -> MainHandler(android.os.Looper.getMainLooper())
            // The keyValueStore holder is resolved again on every call.
            8 -> PreservingPreferences((host.keyValueStore as SoftLazy).get() as KeyValueStore)
            else -> NotificationSettings(R1_2(host.context as android.content.Context, 11), component.callLogProvider.get() as KeyValueStore)
        }
    }
}
