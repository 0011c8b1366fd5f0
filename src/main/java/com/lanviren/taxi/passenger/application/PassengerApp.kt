/*
 * Sets up the passenger app process and hands out its two dependency graphs. At creation it
 * installs RxJava error tagging and handling, and when the build enables logging it adds a logcat
 * logger and crash collection consent. It then registers one notification channel per sound
 * channel id on Android 8 and later, queues a push listener, gives the image cache the application
 * context and registers two activity-result contracts, with super.onCreate last. The app graph and
 * the session graph are built on first request and cached in public fields; the session graph
 * wraps the app graph, so requesting it builds both.
 */
package com.lanviren.taxi.passenger.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioAttributes
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource
import com.lanviren.taxi.android.service.FirebaseCloudMessagingService
import com.lanviren.taxi.passenger.R
import compat.ChannelCompat
import app.core2.ComponentFactory as PlatformComponents
import config.BuildSettings
import app.events.TagStore as AppComponent
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.icons.IconResolver
import app.map.ImageCache
import app.support.ActivityUrlLauncher
import app.support.PermissionRequester
import app.support.ProviderFactory
import app.util4.SoftLazy
import app.provider.ServiceLocator
import version.LogLevel
import logging.CrashEventSender
import logging.LogErrorHandler
import logging.LogcatLogger
import app.logging.LogSink
import logging.Logs
import app.navigation2.ActivityNavigator
import app.navigation2.NotificationHandler
import app.navigation.passenger.PassengerNavigator
import app.photo.NotificationSounds
import app.observers.SelectionListener as Plugin
import app.plugins.AnalyticsPlugin
import app.plugins.BackgroundServicePlugin
import app.plugins.ConnectionMonitor
import app.plugins.OrderTrackingPlugin
import app.plugins.PushUrlsCleanerPlugin
import app.plugins.RemoteConfigFetchPlugin
import reporting.CrashReporter
import results.ResultContracts
import rxdogtag2.RxDogTag
import app.notify.ViewContext as SessionComponent
import system.SystemServices
import app.ui.colors.ColorPalette
import app.notifications2.NotificationClearer
import app.notifications2.TripStateWatcher

class PassengerApp : Application() {

    companion object {
        /**
         * Services expose their Application directly; any other context is resolved through
         * applicationContext. If the result is not a PassengerApp, a RuntimeException is thrown
         * rather than returning a wrong type.
         */
        @JvmStatic
        fun from(context: Context): PassengerApp {
            val application = if (context is Service) {
                context.application
            } else {
                context.applicationContext as Application
            }
            if (application !is PassengerApp) {
                throw RuntimeException("The application does not extend class " + PassengerApp::class.java.name)
            }
            return application
        }
    }

    /**
     * Cached app graph, null until getAppComponent first runs; as a public field, setting it back
     * to null makes the next call build a fresh graph.
     */
    @JvmField
    var appComponent: AppComponent? = null

    /**
     * Cached session graph, following the same null-until-first-use rule and filled by
     * getSessionComponent.
     */
    @JvmField
    var sessionComponent: SessionComponent? = null

    /**
     * Returns the cached graph and builds it only when the field is null. The platform components
     * get two soft-lazy providers (ProviderFactory indices 0 and 1), this application as context
     * and the navigator's current-activity subject as activity events. The plugin list holds nine
     * entries in this order: TripStateWatcher, NotificationClearer, OrderTrackingPlugin(1),
     * OrderTrackingPlugin(0), then analytics, remote-config fetch, background service, push-URL
     * cleaner and connection monitor.
     */
    fun getAppComponent(): AppComponent {
        if (appComponent == null) {
            val activitySubject = ActivityNavigator.currentActivitySubject
            val platformComponents = PlatformComponents()
            platformComponents.keyValueStore = SoftLazy(ProviderFactory(platformComponents, 0))
            platformComponents.permissionRequesterLazy = SoftLazy(ProviderFactory(platformComponents, 1))
            platformComponents.context = this
            platformComponents.activityEvents = activitySubject
            val basePlugins = listOf<Plugin>(TripStateWatcher())
            val navigator = PassengerNavigator()
            val iconResolver = IconResolver()
            val plugins = basePlugins +
                arrayOf<Plugin>(NotificationClearer(this), OrderTrackingPlugin(1)) +
                arrayOf<Plugin>(
                    OrderTrackingPlugin(0),
                    AnalyticsPlugin(),
                    RemoteConfigFetchPlugin(),
                    BackgroundServicePlugin(),
                    PushUrlsCleanerPlugin(),
                    ConnectionMonitor(),
                )
            appComponent = AppComponent(platformComponents, navigator, plugins, iconResolver)
        }
        return appComponent!!
    }

    /**
     * Builds the app graph first if needed, then a session graph whose primary is that app graph
     * and whose secondary starts as an empty set; later calls return the same session graph until
     * the field is cleared.
     */
    fun getSessionComponent(): SessionComponent {
        if (sessionComponent == null) {
            val appComponent = getAppComponent()
            val component = SessionComponent(0)
            component.secondary = HashSet<Any?>()
            component.primary = appComponent
            sessionComponent = component
        }
        return sessionComponent!!
    }

    /**
     * The registry that screen connectors attach to (DialogController.restore) and are
     * unregistered from when their activity is destroyed: the session graph.
     */
    fun controllerRegistry(): SessionComponent = getSessionComponent()

    override fun onCreate() {
        RxDogTag.install()
        // The registry is emptied before the logcat logger is added, so loggers registered earlier
        // in the process are dropped; with logging disabled this method adds none.
        val registry = Logs.registry
        registry.loggers.clear()
        RxJavaPlugins.setErrorHandler(LogErrorHandler())
        if (BuildSettings.current.loggingEnabled) {
            val logger: LogSink = LogcatLogger(2)
            // DEBUG when the crash reporter's debug setting is on, INFO otherwise; the consent
            // change and the debug send below run only inside this logging branch.
            logger.level = if (CrashReporter.getInstance().settings.debugEnabled) LogLevel.DEBUG else LogLevel.INFO
            registry.loggers.add(logger)

            // Turns crash collection on, stores the choice and resolves or resets the pending collection task
            val consent = CrashReporter.getInstance().settings.consent
            // The consent object and its inner lock are both held, so the override flag, the
            // stored preference and the task state change together. Example: with collection
            // enabled and the task unresolved, the task gets a null result once and is marked
            // resolved; with collection disabled while marked resolved, a fresh unresolved task
            // replaces it.
            synchronized(consent) {
                consent.fromManifest = false
                consent.enabledOverride = true
                val editor = (consent.preferences as SharedPreferences).edit()
                editor.putBoolean("firebase_crashlytics_collection_enabled", true)
                editor.apply()
                synchronized(consent.lock) {
                    if (consent.isCollectionEnabled()) {
                        if (!consent.taskResolved) {
                            (consent.task as TaskCompletionSource<Any?>).trySetResult(null)
                            consent.taskResolved = true
                        }
                    } else if (consent.taskResolved) {
                        consent.task = TaskCompletionSource<Any?>()
                        consent.taskResolved = false
                    }
                }
            }

            // In debug mode the app graph is built here, before super.onCreate, to fetch the crash
            // event sender. A failure is logged at ERROR through the logcat logger, and a failure
            // while logging is swallowed, so startup continues either way.
            if (CrashReporter.getInstance().settings.debugEnabled) {
                try {
                    ((getAppComponent().component as ServiceLocator).crashEventSender.get() as CrashEventSender).send()
                } catch (error: Throwable) {
                    try {
                        logger.log(LogLevel.ERROR, "CrashEventSender", null, null, error)
                    } catch (ignore: Throwable) {
                    }
                }
            }
        }

        // On Android versions below 8, every pass of this loop does nothing. Example:
        // "asap_booking_channel" gets the asap booking name and description with IMPORTANCE_HIGH;
        // "channel_status_change" is the only id given IMPORTANCE_DEFAULT; any id not listed gets
        // the generic channel_other name and description with IMPORTANCE_HIGH.
        for (i in NotificationSounds.channelIds) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                ChannelCompat.prepare()

                val ch: NotificationChannel =
                    when (i) {
                        "pre_booking_channel" -> getString(R.string.channel_pre_booking)
                        "asap_booking_channel" -> getString(R.string.channel_asap_booking)
                        "channel_status_change" -> getString(R.string.channel_status_change)
                        else -> getString(R.string.channel_other)
                    }.let {
                        ChannelCompat.create(
                            if (i == "channel_status_change") {
                                NotificationManager.IMPORTANCE_DEFAULT
                            } else {
                                NotificationManager.IMPORTANCE_HIGH
                            }, i, it
                        )
                    }

                // The sound is looked up per channel id and played with notification-usage
                // attributes.
                ch.setSound(NotificationSounds.getSoundUri(this, i), attributes)
                ch.description = getString(
                    when (i) {
                        "pre_booking_channel" -> R.string.channel_pre_booking_description
                        "asap_booking_channel" -> R.string.channel_asap_booking_description
                        "channel_status_change" -> R.string.channel_status_change_description
                        else -> R.string.channel_other_description
                    }
                )
                // If the notification manager is unavailable, the channel is skipped without
                // error.
                val manager = SystemServices.getNotificationManager(this) as NotificationManager?
                manager?.createNotificationChannel(ch)
            }
        }

        // The NotificationHandler keeps this application as its context, and the image cache
        // receives the application context rather than an activity.
        FirebaseCloudMessagingService.pendingListeners.add(NotificationHandler(this))
        ImageCache.appContext = applicationContext

        val contracts = ResultContracts.contracts
        // When add reports false, the contract is already present and startup aborts with a
        // RuntimeException before super.onCreate.
        if (!contracts.add(ActivityUrlLauncher.intentSenderContract)) {
            throw RuntimeException("ActivityResultContract already added to the current contracts")
        }
        if (!contracts.add(PermissionRequester.contract)) {
            throw RuntimeException("ActivityResultContract already added to the current contracts")
        }
        super.onCreate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ColorPalette.isNightMode = true
    }
}
