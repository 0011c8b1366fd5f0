/*
 * Runs one short deferred step on a stored target, picked by a fixed kind code. Each instance
 * keeps one target and one kind, and run() casts the target to the type that kind expects before
 * acting on it. The steps include settling a bottom sheet, flushing pending LiveData, refreshing
 * Room invalidations, retrying a config fetch and auto-scrolling a list. Several branches post
 * this same instance again, after a fixed delay or on the next animation frame, so one object acts
 * as a repeating task. The Room branch calls refreshInvalidatedTables, which reads the log through
 * fetchInvalidatedIds inside a transaction while holding the database close lock.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.tasks2

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.Worker

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import app.booking2.PreorderScreen
import app.checkout.flow.ErrorReporter
import app.account.flow.FrameTicker
import app.navigation2.ActivityNavigator
import app.presentation3.ControllerActivity
import app.notifications2.NotificationClearer
import app.filter.PredicateFactory
import app.json.JsonMapWriter
import app.util4.GeoMath
import app.payment3.Location2
import app.navigation2.PendingSnackbar
import db.AdRequestHolder
import com.google.android.gms.common.ConnectionResult
import config.ConfigFetcher
import source.TaskSource
import continuations.TaskContinuation
import callbacks.TaskCallback
import androidx.customview.widget.ViewDragHelper
import sheet.SheetController
import androidx.recyclerview.widget.FastScroller
import listeners.AnimationEndListener
import androidx.appcompat.graphics.drawable.DrawableContainerCompat
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.widget.DropDownListView
import fiam.FiamController
import app.logging.Logging
import fiamdisplay.DismissCallbacks
import fiamdisplay.FiamWindowHelper
import fiamdisplay.TouchDismissListener
import fiamdisplay.DragDismissListener
import modal.ModalFiamView
import util.handler.Clock
import app.dispatch6.EventDispatcher
import androidx.core.widget.ListViewAutoScrollHelper
import android.widget.ListView
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SimpleSQLiteQuery

import java.io.IOException
import java.util.Collections
import java.util.Date

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class MultiTaskRunnable(
    @JvmField val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * A kind outside 0 through 28 falls to the else branch, which casts target to ViewDragHelper.
     * Any mismatch between kind and target type throws ClassCastException at the cast.
     */
    override fun run() {
        when (kind) {
            // Target must be an Exception. It is wrapped and thrown on whatever thread runs this
            // runnable.
            0 -> throw RuntimeException(target as Exception)
            1 -> {
                val ticker = target as FrameTicker
                // The running flag is reset before tick() is called, so anything tick() reads or
                // sets about running starts from false.
                ticker.running = false
                ticker.tick()
            }
            // Sets the worker's isExecutorThread flag to true from inside the running task.
            2 -> (target as com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker).isExecutorThread.set(true)
            3 -> {
                val zoom = target as FastScroller
                val state = zoom.mAnimationState
                val valueAnimator = zoom.mShowHideAnimator
                // With state 1 the running animator is cancelled first, and state 2 carries on
                // from the current value. Any other state returns with nothing changed.
                if (state != 1) {
                    if (state != 2) {
                        return
                    }
                } else {
                    valueAnimator.cancel()
                }
                // Animates from the current animated value down to 0 over 500 ms. For example, a
                // value of 0.7 goes from 0.7 to 0 rather than restarting from a fixed start.
                zoom.mAnimationState = 3
                valueAnimator.setFloatValues(valueAnimator.animatedValue as Float, 0.0f)
                valueAnimator.duration = 500
                valueAnimator.start()
            }
            4 -> (target as StaggeredGridLayoutManager).checkForGaps()
            5 -> {
                val controller = target as SheetController
                // Clears posted before any work. While the drag helper still reports settling,
                // settle(targetState) is called again. Otherwise, when the behavior's state is 2,
                // the state is set straight to targetState.
                controller.posted = false
                val behavior = controller.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    controller.settle(controller.targetState)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(controller.targetState)
                }
            }
            6 -> {
                // The animated view is the operation's fragment's view, in the container the
                // effects controller runs on (the fragment's container).
                val transition = target as androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo
                val fragment = transition.operation.fragment
                // mContainer is asserted non-null, so a fragment without a container throws
                // NullPointerException before the effect is completed.
                fragment.mContainer!!.endViewTransition(fragment.mView)
                transition.completeSpecialEffect()
            }
            7 -> {
                val dialog = target as DialogFragment
                // Calls the fragment's dismiss listener directly with its current dialog.
                dialog.mOnDismissListener.onDismiss(dialog.mDialog)
            }
            // Runs the manager's queued fragment transactions now instead of waiting for them to
            // be scheduled.
            8 -> (target as FragmentManager).execPendingActions(true)
            9 -> {
                val liveData = target as LiveData<Any?>
                // The pending value is read and reset to NOT_SET under mDataLock. A postValue
                // racing with this therefore sees NOT_SET and posts again, and setValue runs after
                // the lock is released.
                val pending = synchronized(liveData.mDataLock) {
                    val value = liveData.mPendingData
                    liveData.mPendingData = LiveData.NOT_SET
                    value
                }
                liveData.setValue(pending)
            }
            10 -> refreshInvalidatedTables()
            11 -> {
                val completion = target as TaskCompletionSource<*>
                // trySetException returns false when the task has already completed. The warning
                // is logged only when this timeout is what ends the task.
                if (completion.trySetException(IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response")
                }
            }
            12 -> {
                val fetcher = target as ConfigFetcher
                // Stores this runnable on the fetcher as its retry task before any check runs.
                fetcher.retryTask = this
                if (fetcher.canFetch()) {
                    val backoff = fetcher.metadata.backoff()
                    val now = System.currentTimeMillis()
                    // While now is before backoffEnd the fetch is deferred through retryLater. For
                    // example, a backoffEnd one minute ahead means no request is made on this run.
                    if (Date(now).before(backoff.backoffEnd)) {
                        fetcher.retryLater()
                    } else {
                        val source = fetcher.taskSource as TaskSource
                        val idTask = source.idTask()
                        val tokenTask = source.tokenTask()
                        // whenAllComplete waits for both the id and token tasks to finish, whether
                        // they succeed or fail, before the continuation runs on the fetcher's
                        // executor. The final TaskCallback runs after fetchTask completes either
                        // way.
                        val bothTasks = Tasks.whenAllComplete(idTask, tokenTask)
                        val continuation = TaskContinuation(fetcher, idTask, tokenTask, 11)
                        val executor = fetcher.executor
                        val fetchTask = bothTasks.continueWithTask(executor, continuation)
                        Tasks.whenAllComplete(fetchTask).continueWith(executor, TaskCallback(12, fetcher, fetchTask))
                    }
                }
            }
            13 -> {
                val request = target as com.bumptech.glide.RequestManager
                // Registers the request manager as a listener on its own lifecycle.
                request.lifecycle.addListener(request)
            }
            // On the manager's handler thread onConnected runs the connected step at once.
            14 -> (target as com.google.android.gms.common.api.internal.zabq).onConnected(null)
            15 -> {
                val client = (target as com.google.android.gms.common.api.internal.zabq).zaf()
                // The message is built from the client's runtime class name. For example, a client
                // class named SomeClient gives "SomeClient disconnecting because it was signed
                // out."
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            16 -> (target as com.google.android.gms.common.api.internal.zact).onConnectionFailed(ConnectionResult(4))
            17 -> {
                val adRequest = target as AdRequestHolder
                // Once stopped is true nothing runs, and the repeat ends too, because the repost
                // happens only inside this branch.
                if (!adRequest.stopped) {
                    val contact = adRequest.contacts.current()
                    val marker = adRequest.navigator
                    val s1 = contact.getNetworkErrorTitle()
                    val s2 = contact.retryOption()
                    val navigator = marker as ActivityNavigator
                    val primary = adRequest.primary
                    val secondary = adRequest.secondary
                    // The snackbar is stored as pendingDialog before anything is shown. It is kept
                    // even when the current activity is not a ControllerActivity and nothing is
                    // displayed.
                    navigator.pendingDialog = PendingSnackbar(s1, s2, primary, secondary)
                    val activity = navigator.currentActivity
                    if (activity is ControllerActivity) {
                        activity.showNoInternetSnackbar(s1, s2, primary, secondary)
                    }
                    // Reposts itself every 60000 ms until stopped is set.
                    adRequest.handler.postDelayed(this, 60000L)
                }
            }
            18 -> {
                val panel = target as ToolbarActionBar
                val callback = panel.mWindowCallback
                val menu = panel.getMenu()
                val builder: MenuBuilder? = menu as? MenuBuilder
                // Item-change dispatch is paused while the menu is cleared and rebuilt. The
                // finally block restarts it even if a callback throws.
                builder?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    // If either callback returns false, the menu is cleared again and left empty.
                    if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) ||
                        !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    builder?.startDispatchingItemsChanged()
                }
            }
            19 -> {
                val s = target as PreorderScreen
                // clampSelectedTime runs first. The delay is 60000 minus the milliseconds already
                // past the minute: a clock 42300 ms into the minute gives a delay of 17700 ms.
                s.clampSelectedTime()
                // Re-runs at the start of the next full minute.
                val delayMillis = 60000L - s.clock.currentTimeMillis() % 60000L
                // The screen's UI handler (Navigator.uiHandler) posts the next tick.
                s.uiHandler.postDelayed(this, delayMillis)
            }
            20 -> {
                val wrapper = target as DrawableContainerCompat
                // animate(true) advances the container's animation, and invalidateSelf then
                // requests a redraw with the new frame.
                wrapper.animate(true)
                wrapper.invalidateSelf()
            }
            21 -> {
                val notifier = target as NotificationClearer
                // clearedNotifications is asserted non-null. Matching entries are removed first,
                // so only the remaining entries are saved as JSON.
                notifier.clearedNotifications!!.entries.removeIf(PredicateFactory(24))
                val json = JsonMapWriter(notifier.clearedNotifications).toString()
                notifier.prefs.putString("cleared_notifications", json)
                // processor is asserted non-null. cleanupTask is scheduled to run again 3600000 ms
                // (one hour) later.
                notifier.processor!!.postDelayed(notifier.cleanupTask, 3600000L)
            }
            22 -> {
                val view = target as DropDownListView
                // mResolveHoverRunnable is cleared before the drawable state is refreshed.
                view.mResolveHoverRunnable = null
                view.drawableStateChanged()
            }
            23 -> {
                (target as Toolbar).showOverflowMenu()
            }
            24 -> {
                val javaWorker = target as Worker
                try {
                    // doWork runs synchronously on the thread running this runnable. Either its
                    // result or any Throwable it throws completes mFuture.
                    val result = javaWorker.doWork()
                    javaWorker.mFuture.set(result)
                } catch (throwable: Throwable) {
                    javaWorker.mFuture.setException(throwable)
                }
            }
            25 -> {
                val editText = (target as TextInputLayout).endLayout.endIconView
                // Clicks the end icon in code. It then jumps its drawables to their current state
                // so no state-change animation plays.
                editText.performClick()
                editText.jumpDrawablesToCurrentState()
            }
            26 -> {
                val controller = target as FiamController
                val windowHelper = controller.state.windowHelper
                val current = windowHelper.current
                // A message counts as active only when the helper has a current binding whose
                // container is shown. A current binding whose container is hidden does not block a
                // new one.
                val active = if (current == null) false else current.container().isShown
                val binding = controller.binding
                if (active) {
                    Logging.loge("Fiam already active. Cannot show new Fiam.")
                } else {
                    val activity = controller.activity
                    // A finishing or destroyed activity gets no new window. Only the error is
                    // logged, and the animation setup below still runs.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        val view = binding.config()
                        // Size, flags and gravity come from the binding's config. The window is an
                        // attached-dialog type with a translucent format.
                        val params = WindowManager.LayoutParams(
                            view.width,
                            view.height,
                            WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                            view.flags,
                            PixelFormat.TRANSLUCENT
                        )
                        val insets = FiamWindowHelper.displayInsets(activity)
                        // A message with top gravity is pushed down by the top inset. For example,
                        // an inset of 63 px gives y = 63.
                        if ((view.gravity and Gravity.TOP) == Gravity.TOP) {
                            params.y = insets.top
                        }
                        params.dimAmount = 0.3f
                        params.gravity = view.gravity
                        params.windowAnimations = 0
                        val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        wm.addView(binding.container(), params)

                        val inset = FiamWindowHelper.displayInsets(activity)
                        Logging.logdPair("Inset (top, bottom)", inset.top, inset.bottom)
                        Logging.logdPair("Inset (left, right)", inset.left, inset.right)
                        // Only modal views get a touch listener. Full-width (MATCH_PARENT) ones
                        // use TouchDismissListener, and others use DragDismissListener, which also
                        // receives the window params and the WindowManager.
                        if (binding is ModalFiamView) {
                            val dismissOnClickListener = DismissCallbacks { binding.dismissListener?.onClick(it) }
                            val dismissOnTouchListener: TouchDismissListener
                            if (view.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                                val factory = TouchDismissListener(binding.createView(), dismissOnClickListener)
                                dismissOnTouchListener = factory
                            } else {
                                val factory = DragDismissListener(
                                    binding.createView(), dismissOnClickListener, params, wm, binding
                                )
                                dismissOnTouchListener = factory
                            }
                            binding.createView().setOnTouchListener(dismissOnTouchListener)
                        }
                        // Recorded as current so a later run of this branch sees it as active.
                        windowHelper.current = binding
                    } else {
                        Logging.loge("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                    }
                }
                // The animation setup depends only on the config's animated flag, not on whether a
                // window was added above.
                if (binding.config().animated) {
                    val state = controller.state
                    val dummyView = binding.container()
                    // Starts hidden just above its final place, then slides in.
                    dummyView.alpha = 0.0f
                    // Measures with WRAP_CONTENT (-2) in both directions to get the height. A
                    // container 200 px tall starts at translationY -200.
                    dummyView.measure(-2, -2)
                    val offset = dummyView.measuredHeight * -1
                    val start = Point(0, offset)
                    val animator = dummyView.animate().translationX(start.x.toFloat()).translationY(start.y.toFloat())
                        .setDuration(1L)
                    val application = state.application
                    // The end listener receives the container and the application, and runs when
                    // the 1 ms translation finishes.
                    animator.setListener(AnimationEndListener(2, dummyView, application))
                }
            }
            27 -> {
                val reporter = target as ErrorReporter
                // Dispatches and reports the latest location only when it is non-null and differs
                // from previous according to GeoMath.pointsEqual. Otherwise retryTask is posted
                // again in 60000 ms.
                val latest = reporter.latest as Location2?
                if (latest != null && !GeoMath.pointsEqual(reporter.previous as Location2?, latest, true)) {
                    val list = Collections.singletonList(reporter.latest as Location2?)
                    (reporter.dispatcher as EventDispatcher).dispatch(reporter.key, list)
                    reporter.onChanged(reporter.latest as Location2?)
                } else {
                    (reporter.scheduler as Clock).postDelayed(reporter.retryTask as MultiTaskRunnable?, 60000L)
                }
            }
            28 -> {
                val host = target as ListViewAutoScrollHelper
                // Does nothing once mAnimating is false, and that also stops the frame reposting
                // below.
                if (host.mAnimating) {
                    val needsReset = host.mNeedsReset
                    val scroller = host.mScroller
                    if (needsReset) {
                        // A reset restarts the ramp: the start and delta times become now and the
                        // stop time becomes -1. The ramp-down check below then cannot end the
                        // animation on this frame.
                        host.mNeedsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.mStartTime = now
                        scroller.mStopTime = -1L
                        scroller.mDeltaTime = now
                        scroller.mStopValue = 0.5f
                    }
                    // && binds tighter than ||. The animation ends when a stop time was set and
                    // its ramp-down has passed, or when shouldAnimate returns false.
                    if (scroller.mStopTime > 0L &&
                        AnimationUtils.currentAnimationTimeMillis() > scroller.mStopTime + scroller.mRampDownDuration ||
                        !host.shouldAnimate()
                    ) {
                        host.mAnimating = false
                    } else {
                        val needsCancel = host.mNeedsCancel
                        val targetView: android.view.View = host.mTarget
                        if (needsCancel) {
                            // Cancels the touch the target is tracking before scrolling it.
                            host.mNeedsCancel = false
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(event)
                            event.recycle()
                        }
                        // An mDeltaTime of 0 means no start time was ever recorded, so the elapsed
                        // time cannot be measured.
                        if (scroller.mDeltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.getValueAt(currentAnimationTimeMillis)
                        val elapsed = currentAnimationTimeMillis - scroller.mDeltaTime
                        scroller.mDeltaTime = currentAnimationTimeMillis
                        // The delta is the elapsed ms times 4v − 4v², which peaks at 1 when v =
                        // 0.5, times the target velocity. For example, 16 ms with v = 0.5 and
                        // velocity 2 scrolls by 32.
                        val delta = (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.mTargetVelocityY).toInt()
                        (host.mTarget as ListView).scrollListBy(delta)
                        // Posts itself for the next animation frame and keeps going until one of
                        // the stop conditions above clears mAnimating.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            else -> {
                (target as ViewDragHelper).setDragState(0)
            }
        }
    }

    /**
     * Holds the database close lock for the whole check, so closing waits for it. The early
     * returns for an uninitialized tracker, no pending refresh or an open transaction still unlock
     * through finally. IllegalStateException and SQLiteException are logged and treated as an
     * empty set.
     */
    private fun refreshInvalidatedTables() {
        val tracker = target as InvalidationTracker
        val validationEnabled = tracker.database.getCloseLock()
        validationEnabled.lock()
        val invalidatedTableIds: Set<Int> = try {
            if (!tracker.ensureInitialization()) {
                return
            }
            // compareAndSet(true, false) consumes the pending flag, so when two runs overlap only
            // one of them proceeds.
            if (!tracker.pendingRefresh.compareAndSet(true, false)) {
                return
            }
            if (tracker.database.inTransaction()) {
                return
            }
            val connection = tracker.database.openHelper.writableDatabase
            // Reading the log and running the cleanup happen inside one transaction, which is
            // marked successful only after fetchInvalidatedIds returns.
            connection.beginTransaction()
            try {
                val ids = fetchInvalidatedIds()
                connection.setTransactionSuccessful()
                ids
            } finally {
                connection.endTransaction()
            }
        } catch (e3: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e3)
            emptySet()
        } catch (e2: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2)
            emptySet()
        } finally {
            validationEnabled.unlock()
        }

        // Observers are notified after the close lock is released, while holding observerMap's
        // lock. This happens only when at least one table id came back.
        if (invalidatedTableIds.isNotEmpty()) {
            synchronized(tracker.observerMap) {
                val iterator = tracker.observerMap.iterator()
                while (iterator.hasNext()) {
                    val observerWrapper = iterator.next().value
                    observerWrapper.notifyByTableInvalidStatus(invalidatedTableIds)
                }
            }
        }
    }

    /**
     * Collects column 0 of every log row whose invalidated value is 1; cursor.use closes the
     * cursor even on error. cleanupStatement runs only when the set is non-empty, and it is
     * checked non-null twice before use.
     */
    fun fetchInvalidatedIds(): Set<Int> {
        val tracker = target as InvalidationTracker
        val invalidatedTables = mutableSetOf<Int>()
        val cursor: Cursor = tracker.database.query(SimpleSQLiteQuery(
            "SELECT * FROM ${"room_table_modification_log"} WHERE ${"invalidated"} = 1;"), null)
        cursor.use {
            while (cursor.moveToNext()) {
                invalidatedTables.add(cursor.getInt(0))
            }
        }
        val invalidatedTableIds: Set<Int> = invalidatedTables
        if (invalidatedTableIds.isNotEmpty()) {
            checkNotNull(tracker.cleanupStatement) { "Required value was null." }
            val cleanupStatement = tracker.cleanupStatement
            requireNotNull(cleanupStatement) { "Required value was null." }
            cleanupStatement.executeUpdateDelete()
        }
        return invalidatedTableIds
    }
}
