/*
 * Builds one object or value per call, picked by the index that is fixed at construction. It draws
 * on the ServiceLocator's appHost and on suppliers held by the locator. Several branches resolve
 * their dependencies through other component suppliers such as galleryProvider, callLogProvider
 * and databaseHelper. Branch 17 passes an ExtraProviderFactory to its RetryPolicy, and branch 23
 * builds the ReCaptchaV3Client. This class caches nothing, so each call to a constructing branch
 * returns a new instance.
 */
package app.provider

import android.os.Build
import android.os.SystemClock
import com.lanviren.taxi.passenger.R
import app.remoteconfig.AbTestHolder
import app.media.BatteryOptimizationCheck
import app.events2.CallbackHolder
import client.ClientHolder
import app.context.ContextHolder
import app.context.DeviceStateMonitor
import crypto.RsaEncrypter
import app.device.DeviceContext
import app.health.HealthChecks
import storage.KeyValueStore
import app.logging.CaptchaRequestFactory
import app.logging.LogSink as FirebaseInfoProvider
import app.logging.LogDispatcher
import logging.CrashEventSender
import app.launch.NullLogSink
import app.location4.NotificationRegistrar
import app.permission.PermissionChecker
import app.placeholder.CheckType
import app.placeholder.EmptyMarker
import app.phone.CodeRepository
import app.update.RetryPolicy
import app.support.AlertSounds
import app.support.AnalyticsLogger
import app.support.ApiClient
import app.support.AppContextHolder
import app.support.ApplicationHolder
import app.support.ContextProvider
import app.support.EmptyHolder
import app.support.ForegroundContextHolder
import app.support.GeocoderSource
import app.support.GooglePlacesSource
import app.support.PermissionRequester
import app.support.PreferenceWriter
import app.support.RegionDetector
import app.util.StringUtils
import app.util4.CollectionUtils
import app.util4.SoftLazy
import io.reactivex.rxjava3.core.Observable
import java.util.function.Supplier

/**
 * Indices 0 to 28 and 30 have their own branches. Index 29, and any value outside those, falls
 * through to AlertSounds.getInstance.
 */
class CoreProviderFactory(
    @JvmField val component: ServiceLocator,
    @JvmField val index: Int
) : Supplier<Any?> {
    override fun get(): Any? {
        // appHost is read once before branching, so even branches that ignore it, such as 0, 8 and
        // 26, still read it.
        val host = component.appHost
        return when (index) {
            // Returns a boxed Long holding the milliseconds since boot at the time of this call,
            // deep sleep included.
            0 -> SystemClock.elapsedRealtime()
            // The six suppliers are called in argument order. networkMonitor and remoteConfig must
            // yield Strings, or the cast throws.
            1 -> LogManager(
                component.galleryProvider.get() as ApiClient,
                component.notificationHelper.get() as DeviceStateMonitor,
                component.callLogProvider.get() as KeyValueStore,
                component.networkMonitor.get() as String,
                component.remoteConfig.get() as String,
                component.sessionManager.get() as FirebaseInfoProvider
            )
            // This builds the key alias. A non-empty string resource wins. Otherwise the package
            // name is used with the "com.lanviren.taxi." prefix removed, so
            // "com.lanviren.taxi.passenger" gives "android.passenger".
            2 -> {
                val ctx = host.context as android.content.Context
                val res = ctx.resources.getString(R.string.string_rsa_encryption_key_alias)
                val key = if (CollectionUtils.isNullOrEmpty(res)) {
                    val pkg = ctx.packageName
                    // A package name without the prefix is kept whole, so "org.example.app" would
                    // give "android.org.example.app".
                    if (pkg.startsWith("com.lanviren.taxi.")) pkg.substring("com.lanviren.taxi.".length) else pkg
                } else res
                StringUtils.concat("android.", key)
            }
            3 -> AbTestHolder(
                ClientHolder(host.context as android.content.Context),
                component.callLogProvider.get() as KeyValueStore,
                component.databaseHelper.get() as LogSessionProvider
            )
            // Branch 3 and branch 23 reach this type through databaseHelper rather than building
            // it here.
            4 -> LogSessionProvider(CallbackHolder(5))
            // Branches 5 and 7, and branch 0 of ExtraProviderFactory, all resolve the requester
            // through the same permissionRequesterLazy holder.
            5 -> NotificationRegistrar(host.context as android.content.Context, ((host.permissionRequesterLazy as SoftLazy).get() as PermissionRequester).locationCompletable)
            6 -> GeocoderSource(host.context as android.content.Context)
            7 -> GooglePlacesSource(host.context as android.content.Context, (host.permissionRequesterLazy as SoftLazy).get() as PermissionRequester)
            8 -> RsaEncrypter()
            9 -> PreferenceWriter(host.context as android.content.Context)
            10 -> AnalyticsLogger(host.context as android.content.Context)
            11 -> AppContextHolder(host.context as android.content.Context)
            12 -> PermissionChecker(host.context as android.content.Context)
            13 -> NullLogSink
            // Looks up the application label through its labelRes string resource id.
            14 -> (host.context as android.content.Context).run { getString(applicationInfo.labelRes) }
            15 -> CodeRepository(RegionDetector(host.context as android.content.Context))
            16 -> ContextProvider(host.context as android.content.Context)
            // The supplier handed to RetryPolicy builds a new ActivityUrlLauncher each time it is
            // called.
            17 -> RetryPolicy(ExtraProviderFactory(component, 2))
            18 -> null
            19 -> ForegroundContextHolder(host.context as android.content.Context, host.activityEvents as Observable<*>)
            20 -> DeviceContext(host.context as android.content.Context)
            21 -> ContextHolder(host.context as android.content.Context)
            22 -> {
                val context = host.context as android.content.Context
                val allLaunchers = host.activityEvents as Observable<*>
                val marker = EmptyMarker()
                listOfNotNull(
                    if (Build.VERSION.SDK_INT >= 23) BatteryOptimizationCheck(context) else null,
                    HealthChecks.create(context, CheckType.POWER_SAVE),
                    HealthChecks.create(context, CheckType.AUTO_START)
                )
                marker
            }
            23 -> {
                val settings = component.databaseHelper.get() as LogSessionProvider
                // Uses the application context, not host.context directly, so the holder refers to
                // the Application object.
                val app = (host.context as android.content.Context).applicationContext as android.app.Application
                val holder = ApplicationHolder(app, 0)
                // The holder passed here is not null, so ReCaptchaV3Client.initClient takes its
                // request path rather than the unavailable path.
                ReCaptchaV3Client(settings, holder)
            }
            // Shares the ApiClient and the two String suppliers with branch 1.
            24 -> CaptchaRequestFactory(component.galleryProvider.get() as ApiClient, component.networkMonitor.get() as String, component.remoteConfig.get() as String)
            25 -> {
                val ctx = host.context as android.content.Context
                val domain = ctx.getString(R.string.string_yandex_maps_navigation_host_suffix)
                if (domain.isNullOrEmpty()) "" else "https://$domain/navigate?"
            }
            26 -> "android/passenger"
            27 -> LogDispatcher(1)
            28 -> EmptyHolder()
            30 -> CrashEventSender()
            else -> AlertSounds.getInstance(host.context as android.content.Context)
        }
    }
}
