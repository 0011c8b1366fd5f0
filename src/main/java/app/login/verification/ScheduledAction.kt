/*
 * Runs one of many unrelated actions on a stored target, choosing the branch by the integer tag
 * given at construction and casting target to the type that branch expects. A single Runnable
 * class thus serves many call sites: completing an emitter, advancing sign-in and permission
 * steps, refreshing presenters and layouts, writing a preference list, finishing lifecycle and
 * fully-drawn bookkeeping, recreating an activity, and starting order subscriptions. A tag paired
 * with the wrong target type fails with ClassCastException only when run executes. Any tag outside
 * 0 to 28 falls to the final branch, which treats target as an OrderScreen.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.login.verification

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.booking2.CreditCardView
import app.booking2.PassengerMapper
import app.cleanup.OrderCleanup
import app.common.DualAction
import app.compat.RecreateCallbacks
import app.compat.RecreateSupport
import app.dispatch5.DispatchingConsumer
import app.display.DisplayController
import app.plugins.ErrorLogConsumer as ErrorForwarder
import app.events.OrderEventHandler
import app.checkout.CountdownTicker
import app.recyclerlist.ItemUpdateHelper
import app.observers.TransitionType as FlowDirection
import app.map.BaseMapFragment
import app.map.MapPaddedFragment
import app.order.flow.OrderEventConsumer
import app.order.flow.OrderFlowController
import app.order.flow.PaymentOrderGuard
import app.permissions.PermissionErrorHandler
import app.map.style.PickupLocationPresenter
import app.map.style.TransferRoutePresenter
import app.sync.PreferenceStore
import app.queue.TaskQueue
import app.session2.DismissHandler
import app.steps.StepSequenceHolder
import app.sync.SyncTask
import app.trip.MiscHelper
import java.util.Optional
import com.appsflyer.AFLogger
import com.google.android.material.carousel.CarouselLayoutManager
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDoOnEvent
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake
import java.util.ArrayDeque

/**
 * target and tag are fixed for the object's lifetime, and each call to run repeats the chosen
 * branch.
 */
class ScheduledAction(@JvmField val target: Any, @JvmField val tag: Int) : Runnable {

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun run() {
        when (tag) {
            0 -> (target as CompletableEmitter).onComplete()
            // Passes the presenter's own pending account type and name back into
            // setPendingAccount.
            1 -> (target as SignupPresenter).let { it.setPendingAccount(it.pendingAccountType, it.pendingAccountName) }
            2 -> (target as ConditionalStep).finishFlow()
            // Acts only while a sign-in flow is pending. The flow is cancelled and cleared before
            // complete, so a second run finds null and does nothing.
            3 -> (target as FirstSignInStep).let { step ->
                step.signInFlow?.let {
                    it.cancel()
                    step.signInFlow = null
                    step.complete()
                }
            }
            // Moves to the next permission, or completes once the index passes the last one.
            // Example: with 3 permissions, the index goes from 2 to 3 and complete runs.
            4 -> (target as RequestPermissionsStep).let {
                it.index++
                if (it.index >= it.permissions.size) it.complete() else it.requestNextPermission()
            }
            5 -> (target as CountdownState).let { state -> state.presenter.setState(state.createResendState()) }
            // Sets left-to-right direction. With a pickup address, it starts location tracking and
            // progress; without one, it requests the location permission and sends errors to
            // PermissionErrorHandler.
            6 -> (target as WaitLocationForSignUpStep).let { step ->
                val direction = FlowDirection.LEFT_TO_RIGHT
                val host = step.host
                host.layoutDirection = direction
                if (!step.state().pickup.address.isNullOrEmpty()) {
                    val tracker = host.locationTracker
                    tracker.active = true
                    val progress = host.progressController
                    progress.cancelled = false
                    progress.start()
                    tracker.setTracking(true)
                } else {
                    val requester = host.permissionRequester
                    requester.request().subscribe(Functions.EMPTY_ACTION, PermissionErrorHandler(requester, 1))
                }
            }
            // Cancels any pending task and clears the reference, so running this again has no
            // further effect.
            7 -> (target as StepSequenceHolder).let {
                it.pendingTask?.cancel()
                it.pendingTask = null
            }
            // Ends an update: sets mode 2, clears the updating and loading flags, and re-emits the
            // selected wave, if there is one, to waveUpdates subscribers.
            8 -> (target as PickupLocationPresenter).let { presenter ->
                presenter.setMode(2)
                presenter.isUpdating = false
                presenter.setLoading(false)
                val wave = presenter.selectedWave
                if (wave != null) presenter.waveUpdates.onNext(Optional.of(wave))
            }
            9 -> (target as TransferRoutePresenter).setLoading(true)
            // Queues a sync task built from this store on the store's own task queue.
            10 -> (target as PreferenceStore).let { store ->
                val task = SyncTask(store, 12)
                (store.taskQueue as TaskQueue).enqueue(task)
            }
            // scheduled is cleared before tick, so if tick schedules again, that value is not
            // overwritten afterward.
            11 -> (target as CountdownTicker).let {
                it.scheduled = false
                it.tick()
            }
            12 -> (target as ItemUpdateHelper).let { it.consumer.accept(it.item) }
            13 -> (target as androidx.activity.ComponentActivity).invalidateMenu()
            // The stored runnable runs at most once, because it is cleared right after it runs.
            14 -> (target as androidx.activity.ComponentActivity.ReportFullyDrawnExecutorApi16Impl).let {
                it.mRunnable?.run()
                it.mRunnable = null
            }
            15 -> (target as androidx.activity.FullyDrawnReporter).let { reporter ->
                // FullyDrawnReporter's report runnable: once no reporter is pending, the activity
                // reports itself fully drawn (once).
                synchronized(reporter.lock) {
                    reporter.reportPosted = false
                    if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                        reporter.reportFullyDrawn.invoke()
                        reporter.fullyDrawnReported()
                    }
                }
            }
            // With no resumed activity, ON_PAUSE is sent and recorded. ON_STOP then follows only
            // when no activity is started and a pause has been sent, so ON_STOP never goes out
            // before ON_PAUSE.
            16 -> (target as androidx.lifecycle.ProcessLifecycleOwner).let { owner ->
                val resumedCount = owner.resumedCounter
                val registry = owner.registry
                if (resumedCount == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            17 -> (target as CarouselLayoutManager).refreshKeylineState()
            // Calls the stored function with the AFLogger object as its argument.
            18 -> (target as (Any?) -> Unit).invoke(AFLogger)
            19 -> (target as com.google.android.material.timepicker.RadialViewGroup).updateLayoutParams()
            // Joins all deque entries, each followed by the separator in slotD, and commits the
            // result under the key in slotC. It holds the deque's lock so the deque cannot change
            // mid-join. Example: entries a and b with separator "," store "a,b,".
            20 -> (target as MiscHelper).let { helper ->
                synchronized(helper.slotE as ArrayDeque<*>) {
                    val editor = (helper.slotB as SharedPreferences).edit()
                    val key = helper.slotC as String
                    val builder = StringBuilder()
                    for (entry in helper.slotE as ArrayDeque<String>) {
                        builder.append(entry)
                        builder.append(helper.slotD as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            // Logs a warning and completes the request's task with null; trySetResult leaves a
            // task that is already complete unchanged.
            21 -> (target as com.google.firebase.messaging.WithinAppServiceConnection.BindRequest).let { request ->
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + request.intent.action + " finishing."
                )
                request.taskCompletionSource.trySetResult(null)
            }
            // Recreates the activity unless it is finishing. On API 28 and later this is a plain
            // recreate. Below that, the reflective path runs only when a stop method exists in
            // either form, and on API 26 and 27 it also needs the relaunch method.
            22 -> (target as Activity).let { activity ->
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        val hostClass = RecreateSupport.hostClass
                        activity.recreate()
                    } else {
                        val hostClass = RecreateSupport.hostClass
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = RecreateSupport.relaunchMethod
                        var handled = false
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (RecreateSupport.stopMethod != null || RecreateSupport.stopMethodLegacy != null)
                        ) {
                            try {
                                // The path needs both the token and the main thread. If either is
                                // null, or any step throws, handled stays false and the plain
                                // recreate below runs.
                                val token = RecreateSupport.tokenField.get(activity)
                                val mainThread = if (token != null) RecreateSupport.threadField.get(activity) else null
                                if (token != null && mainThread != null) {
                                    val application = activity.application
                                    val callbacks = RecreateCallbacks(activity)
                                    // The callbacks are registered, and a runnable holding the
                                    // token is posted, before the relaunch. The finally block
                                    // posts a second runnable with the application and callbacks
                                    // even if the relaunch throws.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    val handler = RecreateSupport.mainHandler
                                    handler.post(DualAction(24, callbacks, token))
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod!!.invoke(
                                                mainThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(DualAction(25, application, callbacks))
                                    }
                                    handled = true
                                }
                            } catch (ignored: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        if (!handled) activity.recreate()
                    }
                }
            }
            23 -> (target as CreditCardView).updateLayout()
            24 -> (target as DisplayController).refresh()
            25 -> (target as DismissHandler).run()
            26 -> (target as MapPaddedFragment).onResumeMap()
            27 -> (target as BaseMapFragment).mapReady = true
            // Creates a deferred profile request for the host screen with an event handler and a
            // dispatching consumer. It wraps the request with the payment guard and a cleanup that
            // runs on any termination, subscribes with errors sent to the controller's logger, and
            // adds the disposable to the controller's disposables.
            28 -> (target as OrderFlowController).let { controller ->
                val session = controller.hostScreen as home.OrderScreen
                val maybe = session.profileUseCase.registry.createDeferred(
                    session,
                    OrderEventHandler(controller, 3),
                    DispatchingConsumer(controller, 21)
                )
                val guard = PaymentOrderGuard(controller)
                val guarded = MaybeDoOnEvent(maybe, guard).doFinally(OrderCleanup(controller, 20))
                val consumer = OrderEventConsumer(controller, 2)
                val reporter = controller.logger
                val disposable = guarded.subscribe(consumer, ErrorForwarder(reporter, 27))
                controller.disposables.add(disposable)
            }
            else -> (target as home.OrderScreen).let { screen ->
                // Tag 29, an add-card link while no order runs: the saved cards screen over the
                // brand's card gateway, as the main page's add-card message reads it.
                val gateway = (screen.session().pendingMsg as app.messages.BrandConfig).defaultPaymentGatewayId
                // The gateway id goes in as a one-element list, or an empty list when it is null.
                // The returned Completable is subscribed and tracked in the screen's disposables.
                screen.disposables.add((PassengerMapper(screen, 5).apply(listOfNotNull(gateway)) as io.reactivex.rxjava3.core.Completable).subscribe())
            }
        }
    }
}
