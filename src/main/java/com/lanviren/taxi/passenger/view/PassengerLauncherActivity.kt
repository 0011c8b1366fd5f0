/*
 * Starts the passenger app. onCreate sets the status bar icon style and the launcher layout,
 * starts analytics and a background startup task, and turns a supported incoming intent into
 * NavigationInfo for DeepLinkHandler. A LauncherDelegate holds the activity as its handle and is
 * the state the lifecycle methods share. onResumeCheck is called from onResume, from an OK result
 * for request 1024 and from proceed. onResume may rebuild the screen connector in lock task mode,
 * and onDestroy releases it.
 */
package com.lanviren.taxi.passenger.view

import app.support.AnalyticsLogger
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.navigation2.ActivityNavigator as AndroidChildManager
import app.presentation3.ControllerActivity
import app.presentation3.DialogController as ScreenManager
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.security.ProviderInstaller
import config.ServerConfig
import deeplink.DeepLinkHandler
import launch.LaunchFlows
import app.core3.TextFieldPrinter as LauncherDelegate
import layout.ActivityLayouts
import app.navigation.NavigationInfo
import app.checkout.Navigator
import app.compat.CompatLog as PreferenceStore
import messaging.PushListener
import security.ProviderInstallCallback
import app.photo.LoggerHolder
import app.photo.StartupTask
import app.photo.StatusBarIcons
import text.Strings

class PassengerLauncherActivity : ControllerActivity(), PushListener {
    /**
     * Every lifecycle method reads this, so any call that reaches it before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var launcherDelegate: LauncherDelegate

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val delegate = launcherDelegate
        // Only this request code together with RESULT_OK re-runs the delegate's check. Any other
        // result just goes on to the superclass.
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            delegate.onResumeCheck()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        when {
            // From Android 12 on, Back sends the task to the background instead of finishing the
            // launcher.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> moveTaskToBack(true)
            else -> super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so the property is already set when any superclass code
        // runs.
        launcherDelegate = LauncherDelegate(this, LaunchFlows(6))
        super.onCreate(savedInstanceState)
        val delegate = launcherDelegate
        val activity = delegate.handle as ControllerActivity
        if (Build.VERSION.SDK_INT >= 23) {
            val value = TypedValue()
            // The attribute's data is nonzero when the theme turns it on, which selects light
            // status bar icons. The API 23 check matches the platform's support for light status
            // bar icons.
            activity.theme.resolveAttribute(2130969298, value, true)
            StatusBarIcons.setLightStatusBarIcons(activity, value.data != 0)
        }
        // A finishing activity gets no layout, but analytics below still run; its deep link is
        // left to the restarted launcher, which carries the same data and extras.
        if (!activity.isFinishing) {
            (activity.connector!!.component.platformHost as AndroidChildManager).currentActivity = activity
            ActivityLayouts.setContentLayout(activity, 2131558531)
            val view: View = activity.findViewById(2131362298)!!
            (view as TextView).text = ServerConfig.serverInfo.value as String
        }

        val appsFlyerKey: String = activity.getString(2131886231)
        val application = activity.application
        val appContext = activity.applicationContext
        if (Strings.isBlank(appsFlyerKey)) {
            AnalyticsLogger.logger
        } else {
            AnalyticsLogger.appsFlyerEnabled = true
            AppsFlyerLib.getInstance().init(appsFlyerKey, null, appContext)
            AppsFlyerLib.getInstance().start(application)
            val prefs = PreferenceStore.getPreferences(appContext)
            // The string tag (default "true") is read first; while it says true, the older boolean
            // tag is also read. A fresh install sees true and true, so it logs "First launch" and
            // stores "false". A stored boolean false is moved to the string tag as "false" and
            // logs no event.
            var firstLaunch = "true" == prefs.getString("appsflyer_first_launch_tag", "true")
            if (firstLaunch) {
                firstLaunch = prefs.getBoolean("appsflyer_first_launch_storage_tag", true)
                if (!firstLaunch) {
                    prefs.edit().remove("appsflyer_first_launch_storage_tag")
                        .putString("appsflyer_first_launch_tag", "false").apply()
                }
            }
            if (firstLaunch) {
                AppsFlyerLib.getInstance().logEvent(appContext, "First launch", null)
                prefs.edit().putString("appsflyer_first_launch_tag", "false").apply()
            }
            // This is logged on every onCreate that has a non-blank key, recreations included.
            AppsFlyerLib.getInstance().logEvent(appContext, "Launch session started", null)
        }

        val startupContext = activity.applicationContext
        LoggerHolder.log
        // StartupTask runs on a new plain thread, and onCreate does not wait for it.
        Thread(StartupTask(startupContext, 0)).start()

        val intent = activity.intent
        // The identity check skips an intent object that was already handled, such as the same
        // intent on a second onCreate. An equal but new Intent object is still handled.
        if (intent != null && intent !== DeepLinkHandler.lastIntent && !activity.isFinishing) {
            DeepLinkHandler.lastIntent = intent
            val action = intent.action
            // Null categories count as empty, and an empty set always passes containsAll. So only
            // extra categories that are not listed can reject an intent.
            val categories: Set<String> = intent.categories ?: emptySet()
            if (action != null && DeepLinkHandler.supportedActions.contains(action) &&
                DeepLinkHandler.supportedCategories.containsAll(categories)
            ) {
                val data = intent.data
                val navigationInfo = DeepLinkHandler.navigationInfo
                if (data != null) {
                    // Only hierarchical URIs yield query parameters: "?a=1&b=2" gives {a=1, b=2}.
                    // An opaque URI or one without a query emits nothing, and in that case extras
                    // are not read either.
                    val params = (if (data.isHierarchical) data.queryParameterNames else emptySet()).associateWith { data.getQueryParameter(it) }
                    if (params.isNotEmpty()) {
                        navigationInfo.onNext(NavigationInfo(params))
                    }
                } else {
                    val extras = intent.extras
                    if (extras != null) {
                        // Every extra is turned into a string with toString, and null values
                        // become "". The map is mutable so the delivery type can be added to it.
                        val params = extras.keySet()
                            .associateWith { extras.get(it)?.toString() ?: "" }
                            .toMutableMap()
                        if (params.isNotEmpty()) {
                            // An extra named DeliveryUrl adds NAVIGATION_INFO_TYPE =
                            // DELIVERY_ORDER_TYPE before the info is emitted.
                            if (params.containsKey("DeliveryUrl")) {
                                params["NAVIGATION_INFO_TYPE"] = "DELIVERY_ORDER_TYPE"
                            }
                            navigationInfo.onNext(NavigationInfo(params))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        val delegate = launcherDelegate
        val activity = delegate.handle as ControllerActivity
        // The connector is released on every destroy. The delegate is marked inactive only when
        // the activity is really finishing, not on a recreation.
        activity.connector!!.release()
        if (activity.isFinishing) {
            delegate.active = false
        }
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        val delegate = launcherDelegate
        val listener = ProviderInstallCallback(delegate, 20)
        val activity = delegate.handle as ControllerActivity
        // Play services' ProviderInstaller updates the security provider asynchronously and
        // reports to the callback. This runs after every resume.
        ProviderInstaller.installIfNeededAsync(activity, listener)
    }

    override fun onResume() {
        super.onResume()
        val delegate = launcherDelegate
        val that = delegate.handle as ControllerActivity
        // This applies when there is no current screen or its navigator is not playing, and only if
        // the activity is not finishing.
        if ((that.connector!!.callbackOptional.isEmpty() ||
                !(that.connector!!.callbackOptional.get() as Navigator).isPlaying) && !that.isFinishing
        ) {
            val activityManager = that.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val inLockTaskMode = if (Build.VERSION.SDK_INT >= 23) {
                // From API 23, lockTaskModeState is nonzero in any lock task mode; older versions
                // use isInLockTaskMode instead.
                activityManager.lockTaskModeState != 0
            } else {
                activityManager.isInLockTaskMode
            }
            when {
                inLockTaskMode -> {
                    // In lock task mode the old connector is released, removed from its app's
                    // controller registry and cleared. It is then replaced by a new controller
                    // that is restored with no saved state.
                    that.connector!!.release()
                    val previous = that.connector!!
                    val app = previous.app
                    if (app != null) {
                        previous.callback = null
                        previous.component = null
                        app.controllerRegistry().unregister(previous)
                        previous.app = null
                    }
                    that.connector = ScreenManager(that)
                    that.connector!!.restore(that, null)
                }
                else -> that.logger.warn(
                    "Unknown state of application. LauncherActivity is resumed but has no any active callback."
                )
            }
        }
        // This runs on every resume, whichever branch above was taken.
        delegate.onResumeCheck()
    }

    companion object {
        /** Goes on with the launch: the delegate checks Play services and continues from there. */
        @JvmStatic
        fun proceed(activity: PassengerLauncherActivity) {
            activity.launcherDelegate.onResumeCheck()
        }
    }
}
