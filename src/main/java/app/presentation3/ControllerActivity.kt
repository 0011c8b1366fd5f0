/*
 * Base activity for controller-driven screens. A DialogController links the activity to its screen
 * controller through an id read from the intent, and the lifecycle methods keep that link and the
 * navigator's activity stack in step. Closing goes through setTransition, which dismisses dialogs,
 * finishes and applies the exit animation; a direct finish() is logged and reported to the
 * controller as a cancel. Back presses go to the back button binding when one exists. The class
 * also hosts lazily built bottom bar objects, a no-internet snackbar, in-app message display while
 * resumed, and memory trim logging.
 */
package app.presentation3

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import app.appearance.LayoutDirectionObserver
import app.appearance.getEnterAnimationRes
import app.appearance.getExitAnimationRes
import app.bottombar.BottomBarAnimator
import app.bottombar2.BottomBarActionClickListener
import app.bottombar2.BottomBarHost
import app.bottombar2.BottomBarHostCompat
import app.bottombar2.BottomBarManager
import app.bottombar2.SnackbarAction
import app.consumers.ConsumerAdapter
import app.dialog.input.ActionDialogController
import com.google.firebase.inappmessaging.FirebaseInAppMessaging as DisplayEventComponent
import app.booking2.CollectionFilter as DisplayEventHandler
import app.logging.Logger
import app.memory.MemoryTrimMonitor
import app.navigation2.ActivityNavigator
import app.observers.ActionScreen
import app.observers.ControllerView
import app.observers.ResultCallback
import app.observers.TransitionNavigator
import app.observers.TransitionScreen
import app.observers.TransitionType
import app.results.ResultLauncherActivity
import com.google.firebase.FirebaseApp as ServiceLocator
import app.notify.ViewContext
import app.touch.ConditionalTouchGuardDispatcher
import app.util4.CollectionUtils
import app.viewholder.SideMenuController
import app.widget.ActionBinding
import com.lanviren.taxi.design.customviews.bottombar.layout.NoInternetBottomBarLayout
import messaging.PushListener
import version.LogLevel
import java.util.Optional
import java.util.function.Consumer

abstract class ControllerActivity : ResultLauncherActivity(), TransitionScreen, TransitionNavigator, DialogOwner,
        InflaterProvider, ControllerView {
    val logger: Logger = Logger.forClass(javaClass)
    val touchGuard = ConditionalTouchGuardDispatcher(8)

    /**
     * onDestroy sets this to null; every method that uses connector!! expects to run before that.
     */
    var connector: DialogController? = DialogController(this)
    /**
     * Returns the controller's callback as an ActionScreen. With no connector or no callback it
     * logs an error and returns null; a callback of another type makes the cast throw.
     */
    val callback: ActionScreen? get() {
        return connector?.callbackOptional?.orElse(null) as ActionScreen? ?: run {
            logger.logError("Called getCallback on activity without connector. isFinishing = $isFinishing")
            null
        }
    }

    var backButtonBinding: ActionBinding? = null
    var presenterHelper: ActionDialogController? = null

    /**
     * Each bar object is built by LayoutFactory once, on first access.
     */
    val snackbarController: Lazy<BottomBarManager> = lazy { LayoutFactory(this, 0).invoke() as BottomBarManager }
    var optionsHandler: SideMenuController? = null
    val dialogHost by lazy { LayoutFactory(this, 2).invoke() as BottomBarHostCompat }
    val bottomBarHost by lazy { LayoutFactory(this, 1).invoke() as BottomBarHost }
    var dialog: Dialog? = null
    /**
     * Set when finish() has already sent the cancel, so that onBackPressed does not send it a
     * second time.
     */
    private var finishNotified = false

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Once the activity is finishing or destroyed, every touch is swallowed and reported as
        // handled.
        return if (isFinishing) true else super.dispatchTouchEvent(ev)
    }

    /**
     * Dialogs are dismissed before finishing so that none outlive the window. super.finish()
     * bypasses the finish() override below, so this path sends no cancel. DEFAULT_SYSTEM and NONE
     * keep the platform's own animation.
     */
    override fun setTransition(exitAnim: TransitionType) {
        dismissDialogs()
        super.finish()
        exitAnim.let { transition ->
            if (transition != TransitionType.DEFAULT_SYSTEM && transition != TransitionType.NONE) {
                overridePendingTransition(getEnterAnimationRes(transition), getExitAnimationRes(transition))
            }
        }
    }

    final override fun finish() {
        // The exception is never thrown; it exists only to log a stack trace of every direct call
        // at debug level.
        val exception = IllegalStateException("[!!!!!!!] Interface design failure. Do not use direct activity finish. Use callback.backPressed or similar method.")
        logger.log(LogLevel.DEBUG, exception, null)
        if (isFinishing) {
            logger.report(IllegalStateException("[!!!!!!!] Interface design failure. Attempt to finish finishing activity."))
        } else {
            if (connector!!.callback != null) {
                finishNotified = true
                // The controller is told the screen was cancelled before the activity actually
                // finishes.
                withConnector(Consumer<ResultCallback> { it.onCancel() })
            }
            super.finish()
        }
    }

    final override fun isFinishing(): Boolean {
        // A destroyed activity also counts as finishing, for the touch guard, for handleCreate's
        // early return and for finish().
        return super.isFinishing() || isDestroyed
    }

    fun backButton(): ActionBinding {
        // The binding is created on first call and then reused, so every caller shares one. Once
        // it exists, onBackPressed uses it instead of the platform back.
        backButtonBinding = CollectionUtils.getOrCreate(backButtonBinding) { ActionBinding() } as ActionBinding
        return backButtonBinding!!
    }

    /** The back button, as the screens' close and exit actions (PlaceCallback, ActivityResolver) look it up. */
    fun getController(): ActionBinding = backButton()

    /**
     * Repeated calls only dismiss presenterHelper's dialog again.
     */
    fun dismissDialogs() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        if (presenterHelper != null) {
            presenterHelper!!.dismissDialog()
        }
    }

    /** The callback is a screen's controller (a ResultCallback); a consumer of ActionScreen's own members takes the screens that are one. */
    @Suppress("UNCHECKED_CAST")
    fun withConnector(consumer: Consumer<in ActionScreen>) {
        (connector?.callbackOptional ?: Optional.empty<Any>()).ifPresent(consumer as Consumer<Any>)
    }

    /**
     * The theme's status bar icon setting is applied before super.onCreate. Then the controller id
     * is read from the intent and the connector is restored; if restore fails, the activity closes
     * with the system transition.
     */
    fun handleCreate(savedInstanceState: Bundle?) {
        logger.debug("{}.onCreate(savedInstanceState={})", this, savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val attributes = obtainStyledAttributes(intArrayOf(android.R.attr.windowLightStatusBar))
            // Reads the theme's light status bar flag, which defaults to false when unset, and
            // passes it on negated.
            val lightStatusBar = attributes.getBoolean(0, false)
            attributes.recycle()
            LayoutDirectionObserver.setLightStatusBarIcons(this, !lightStatusBar)
        }
        super.onCreate(savedInstanceState)
        // A finishing or destroyed activity skips all controller setup.
        if (isFinishing) {
            return
        }
        // PushListener screens and Android 9 and later read the extra once; other cases fall
        // through to the retried read below.
        if (this is PushListener || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intent.run {
                // The current id is kept both when the key is missing (the getInt default) and
                // when there are no extras at all (the elvis).
                connector!!.controllerId = extras?.getInt("controller_id", connector!!.controllerId)
                        ?: connector!!.controllerId
            }
            if (!connector!!.restore(this, savedInstanceState)) {
                setTransition(TransitionType.DEFAULT_SYSTEM)
            }
        } else getIntent().let {
            // Reading the extras may fail on older platforms, so it is retried once after a short pause
            try {
                connector!!.controllerId = it.extras?.getInt("controller_id", connector!!.controllerId)
                        ?: connector!!.controllerId
            } catch (e: java.lang.Exception) {
                logger.report(IllegalStateException("Error on #1 attempt to retrieve controller id from intent.", e))
                try {
                    // This blocks the calling thread for 10 ms before the second attempt.
                    Thread.sleep(10)
                } catch (ex: InterruptedException) {
                    throw RuntimeException(ex)
                }
                try {
                    connector!!.controllerId = it.extras?.getInt("controller_id", connector!!.controllerId)
                            ?: connector!!.controllerId
                } catch (ee: Exception) {
                    logger.report(IllegalStateException("Error on #2 attempt to retrieve controller id from intent.", ee))
                    // A second failure is reported and then rethrown, which fails onCreate.
                    throw ee
                }
            }
            if (!connector!!.restore(this, savedInstanceState)) {
                setTransition(TransitionType.DEFAULT_SYSTEM)
            }
        }
    }

    fun showNoInternetSnackbar(
        message: String,
        buttonTitle: String?,
        buttonAction: Runnable?,
        onDismiss: Runnable?
    ) {
        // The action button is added only when both a title and an action are given.
        val action =
                if (buttonTitle != null && buttonAction != null) SnackbarAction(buttonAction, buttonTitle)
                else null
        val manager = snackbarController.value
        val coordinator = manager.coordinatorLayout
        val layout = LayoutInflater.from(coordinator.context)
                .inflate(2131558593, coordinator, false) as NoInternetBottomBarLayout
        layout.setText(message)
        val animator = BottomBarAnimator(coordinator, layout, false)
        if (action != null) {
            layout.setAction(action.actionText, BottomBarActionClickListener(manager, animator, action))
        }
        ViewContext.enqueueBar(manager.hideCallbacks, animator, null, null, onDismiss, 0)
    }

    override fun onBackPressed() {
        // Once a back button binding exists, it handles back entirely: a disabled binding ignores
        // back, and an enabled one runs its onClick if set.
        val backButton = backButtonBinding
        if (backButton != null) {
            if (backButton.enabled) {
                backButton.onClick?.run()
            }
        } else {
            super.onBackPressed()
            // A platform back that finished the activity without its finish() (Robolectric's SDK 35 does) still tells the
            // controller, as finish() does; when the platform back goes through finish(), the controller was told there.
            if (isFinishing && !finishNotified && connector?.callback != null) {
                withConnector(Consumer<ResultCallback> { it.onCancel() })
            }
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        connector?.component?.also {
            // the platform host of a live component is always the activity navigator
            it.platformHost as ActivityNavigator?
        } ?: run {
            // The message tells apart a missing connector from a connector without a component.
            logger.report(IllegalStateException( if (connector == null) "Connector is null on configuration changed." else "Processor is null on configuration changed."))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        handleCreate(savedInstanceState)

        // This is created even when handleCreate returned early for a finishing activity.
        presenterHelper = ActionDialogController(this@ControllerActivity, this)
    }

    override fun onDestroy() {
        // Only a connector registered with an app is cleared and unregistered. In every case the
        // activity drops its connector before super.onDestroy, and this line throws if it was
        // already dropped.
        val connector = connector!!
        val app = connector.app
        if (app != null) {
            connector.callback = null
            connector.component = null
            app.controllerRegistry().unregister(connector)
            connector.app = null
        }
        this.connector = null
        super.onDestroy()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When an options handler is set, any menu item toggles the drawer; otherwise the platform
        // handles the item.
        return optionsHandler?.run {
            toggleDrawer()
            true
        } ?: super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The in-app message display is cleared on pause and set again on resume, so messages
        // appear only on the resumed activity.
        ServiceLocator.getInstance().get(DisplayEventComponent::class.java).clearDisplayListener()
    }

    override fun onResume() {
        super.onResume()
        ServiceLocator.getInstance().get(DisplayEventComponent::class.java)
                .setMessageDisplayComponent(DisplayEventHandler(this, 22))
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // The id is stored under the same key that handleCreate reads from the intent extras.
        outState.putInt("controller_id", connector!!.controllerId)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        (connector!!.component!!.platformHost as ActivityNavigator).onActivityResumed(this)
        val connector = connector!!
        // firstDisplayNotified limits this notification to once per connector rather than once per
        // start.
        if (connector.callback != null && !connector.firstDisplayNotified) {
            connector.firstDisplayNotified = true
            connector.callbackOptional.ifPresent(ConsumerAdapter(connector, 4))
        }
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
        dismissDialogs()
        if (connector!!.callback != null) {
            // Runs only while a controller callback is attached.
            connector!!.notifyPending()
        }
        connector!!.component?.also { component ->
            (component.platformHost as ActivityNavigator?)?.let { navigator ->
                val activities = navigator.activityStack
                // If no activity remains, the navigator's current activity is cleared; otherwise
                // the last remaining entry becomes current. Either result is published to
                // currentActivitySubject.
                activities.remove(this)
                val current: Optional<Activity>
                if (activities.isEmpty()) {
                    navigator.updateStackState()
                    navigator.currentActivity = null
                    current = Optional.empty()
                } else {
                    // the most recently started remaining activity becomes the current one
                    val last = activities.getLast() as Activity
                    navigator.onActivityResumed(last)
                    navigator.updateStackState()
                    current = Optional.of(last)
                }
                ActivityNavigator.currentActivitySubject.onNext(current)
            }
        } ?: run {
            logger.report(IllegalStateException("Processor is null during onStop call for $this"))
        }
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        val logger = MemoryTrimMonitor.logger
        // A trim within 100 ms of the last logged one is ignored. The time is kept in
        // MemoryTrimMonitor, so this spans all activities, and abs also covers a clock that was
        // moved back.
        if (Math.abs(System.currentTimeMillis() - MemoryTrimMonitor.lastTrimTime) < 100L) {
            return
        }
        MemoryTrimMonitor.lastTrimTime = System.currentTimeMillis()

        try {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val runtime = Runtime.getRuntime()

            // Builds one log line of system and app memory. If the query fails, the line logged is
            // "Not available".
            memoryInfo.let {
                "${MemoryTrimMonitor.formatBytes(it.availMem)} available of total ${MemoryTrimMonitor.formatBytes(it.totalMem)}. " +
                        "Trimming threshold: ${MemoryTrimMonitor.formatBytes(it.threshold)}. Is low memory: ${it.lowMemory}. " +
                        "Total app memory: ${MemoryTrimMonitor.formatMb(runtime.totalMemory())}. " +
                        "Free app memory: ${MemoryTrimMonitor.formatMb(runtime.freeMemory())}. " +
                        "Maximum possible app memory: ${MemoryTrimMonitor.formatMb(runtime.maxMemory())}"
            }
        } catch (exception: Throwable) {
            logger.logException("Error on obtaining memory info", exception)
            "Not available"
        }.let {
            logger.info(it)
        }

        // Unmapped levels are reported as errors. A mapped level is logged by the first group that
        // contains it, and a level in none of the three groups is not logged.
        val trimLevel = MemoryTrimMonitor.levels.get(level)
        if (trimLevel == null) {
            logger.report(Throwable("Not handled trim level: $level"))
        } else {
            when {
                trimLevel in MemoryTrimMonitor.safeLevels ->
                    logger.info("Trim memory called. Safe. " + trimLevel.label)
                trimLevel in MemoryTrimMonitor.lowMemoryLevels ->
                    logger.warn("Trim memory called. Running on low memory. " + trimLevel.label)
                trimLevel in MemoryTrimMonitor.killLevels ->
                    logger.warn("Trim memory called. System begins to kill apps. " + trimLevel.label)
            }
        }
    }
}
