/*
 * Packs over twenty unrelated jobs into one Runnable: run switches on kind and casts the three
 * untyped constructor values to the types that branch needs. A kind paired with values of the
 * wrong type fails only at run time, with a cast or null error inside run. Most branches finish
 * inside run. Kind 19 calls completeJobExecution, which waits on a future and then reports to a
 * work processor's listeners under that processor's lock. Kinds 8 to 10 share one pattern: build a
 * metric, set one field of it and enqueue it with an app state. The Suppress annotation lets the
 * file reach library members that Kotlin would otherwise hide, such as the processor's lock and
 * its listener list.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.dispatch3

import app.messages.PaymentMethod2
import app.payment3.UpdatePushTokenRequest
import app.config.PersonalizationCallback
import app.settings.ConfigSnapshot
import app.model.Holder
import app.analytics.Tracker
import com.google.firebase.inject.Provider
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper as JobRunner
import androidx.work.impl.ExecutionListener
import com.google.common.util.concurrent.ListenableFuture as ResultFuture
import androidx.work.impl.model.generationalId
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback as LoadCallback
import app.logging.Logger
import androidx.emoji2.text.EmojiCompatInitializer.BackgroundDefaultLoader as Initializer
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader as Holder2
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader as MetadataLoader
import androidx.emoji2.text.DefaultEmojiCompatConfig
import app.emoji.Wrapper
import app.helpers.HideRunnable
import app.passenger.ui.ButtonAdapterHolder
import app.passenger.ui.SnapToEdgeScroller
import app.state.Collapsible
import app.photo.AnimationHelper
import app.photo.HeightAnimation
import app.notify.ViewContext
import app.session3.ConnectivityListener as ConnectivityState
import app.util4.CollectionUtils
import app.util.StringUtils
import app.trips.Session
import app.messaging.queue.EnvelopeSendItem
import app.camera.CameraHolder
import app.camera.CameraPreview
import app.perf.Callback2
import app.tasks.TaskContinuation
import app.transport.TraceConfig
import app.metrics.InternalSwigHelper
import app.metrics.GaugeRecord
import app.metrics.TraceRecord
import app.metrics.RequestRecord
import app.metrics.AppState
import app.booking3.OrderPresenter
import app.trip.SortKey
import app.eta.DialogPresenter
import app.eta.QueueEntry
import app.dialog.input.ActionDialogController
import app.dialog.input.ActionDialog
import app.dialog.input.InputDialog
import app.dialog.input.ShowListener
import app.dialog.input.DismissListener
import app.action.RequestAction
import app.request.BaseRequest
import app.request.PendingRequest
import app.request.ResolvedRequest
import app.request.ScreenRequest
import app.request.SimpleRequest
import app.request.TitledItem
import app.widget.ImageDataWidget
import clicks.ClickHandler as ClickWrapper
import app.presentation.ParameterizedConsumer
import app.presentation.CallbackConsumer
import app.bottombar2.BottomBarHost
import app.bottombar2.BottomBarEventConsumer
import app.bottombar2.VisibilityNotifier
import app.bottombar.BottomBarAnimator
import app.eta.QueuedPresenter
import app.payment.select.SelectPaymentMethodPresenter
import app.util.Dispatcher as Provider2
import app.cameraimpl.MonitoredResourcesCollection
import app.capture.CaptureSessions
import app.capture.CaptureCallbackHolder

import com.lanviren.taxi.android.service.FirebaseCloudMessagingService
import com.lanviren.taxi.design.customviews.bottombar.layout.MessageBottomBarLayout
import com.lanviren.taxi.passenger.R

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCaptureSession
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer as ValueObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.AppsFlyerLib
import com.appsflyer.internal.AFd1fSDK
import com.appsflyer.internal.AFi1kSDK
import com.appsflyer.internal.AFi1pSDK
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.SessionManager

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

// Runs one of several small tasks, chosen by kind, on the three captured values.
class MultiTaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * Reports that a work runner has finished. first is the Processor, second is the runner's
     * future, whose Boolean result says whether to reschedule, and third is the runner itself.
     * future.get() blocks the thread running this Runnable until the future is done.
     */
    private fun completeJobExecution() {
        val processor = first as Processor
        val future: Future<*> = second as ResultFuture<*>
        val runner = third as JobRunner
        // Starts as true, so an interrupted wait or a failed runner counts as needing a
        // reschedule; only a completed result of false turns it off.
        var reschedule = true
        try {
            reschedule = future.get() as Boolean
        } catch (e: InterruptedException) {
            // keep the default and reschedule
        } catch (e: ExecutionException) {
            // keep the default and reschedule
        }
        // The map cleanup and the listener loop both run under the processor's lock, so code that
        // takes the same lock sees them as one step.
        synchronized(processor.mLock) {
            val jobId = runner.workSpec.generationalId()
            val id = jobId.workSpecId
            // This is an identity check. The entry is removed only if it still points at this
            // runner; a different runner registered under the same id stays.
            if (processor.getWorkerWrapperUnsafe(id) === runner) {
                processor.cleanUpWorkerUnsafe(id)
            }
            Logger.get().debug(
                Processor.TAG,
                Processor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule
            )
            // Every outer listener gets the generational id and the flag on this thread while the
            // lock is still held, so a slow listener delays other code that needs the lock.
            for (listener in processor.mOuterListeners as ArrayList<ExecutionListener>) {
                listener.onExecuted(jobId, reschedule)
            }
        }
    }

    /**
     * Picks the branch by kind. Each branch reads first, second and third as its own types, so
     * whoever builds the instance must match the values to the kind.
     */
    override fun run() {
        when (kind) {
            0 -> { // swap the observer on the live data
                val first = this.first as Holder
                val second = this.second as ValueObserver<Any?>?
                val third = this.third as ValueObserver<Any?>?

                val liveData: LiveData<Any?> = first.liveData as MutableLiveData<Any?>
                // The old observer is removed only when there was one. The new observer is then
                // attached; LiveData takes no null observer, so a null one fails here.
                if (second != null) liveData.removeObserver(second)
                liveData.observeForever(third!!)
            }
            1 -> { // load the emoji font metadata on the given executor
                val first = this.first as Initializer
                val second = this.second as LoadCallback
                val third = this.third as ThreadPoolExecutor

                // A missing font provider config throws inside the try, so it takes the same
                // failure path as a load error.
                try {
                    val initInfo = DefaultEmojiCompatConfig.create(first.mContext)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // The loader is cast to the font-request loader type. Its executor is set
                    // under the loader's own lock, so the load runs on the given pool.
                    val holder = initInfo.mMetadataLoader as Holder2
                    synchronized(holder.mLock) {
                        holder.mExecutor = third
                    }
                    (initInfo.mMetadataLoader as MetadataLoader).load(Wrapper(second, third))
                } catch (e: Throwable) {
                    // Any failure, a bad cast included, goes to the callback, and the pool is shut
                    // down so it takes no new tasks.
                    second.onFailed(e)
                    third.shutdown()
                }
            }
            2 -> { // smooth-scroll to the holder's position
                val recyclerView = this.first as RecyclerView
                val button = this.second as Button
                val holder = this.third as ButtonAdapterHolder
                val layoutManager = recyclerView.layoutManager
                // The list's layout manager must be a LinearLayoutManager, or this cast throws
                // before any scrolling starts.
                val layoutManager2 = layoutManager as LinearLayoutManager
                val context = button.context
                // The scroller is built over the list with 0 as its second argument and aimed at
                // the holder's position as read at this moment.
                val itemDecoration = SnapToEdgeScroller(recyclerView, 0)
                itemDecoration.targetPosition = holder.position()
                layoutManager2.startSmoothScroll(itemDecoration)
            }
            3 -> { // expand or collapse the content and rotate the arrow
                val collapsible = this.first as Collapsible
                // The flag is read before animating and flipped only at the end, so the branch
                // acts on the state as it was when the task ran.
                val wasCollapsed = collapsible.collapsed
                val contentView = this.second as View

                if (wasCollapsed) {
                    AnimationHelper.expandWithAnimation(contentView, 500)
                } else {
                    // Any animation still running on the content is cancelled first, so the
                    // collapse starts from the view's current size.
                    val animation = contentView.animation
                    animation?.cancel()
                    val contentHeight = contentView.height
                    val height = contentView.layoutParams.height
                    // The collapse animates between the layout height and the measured height over
                    // 500 ms, the same duration as the expand.
                    val heightAnimation = HeightAnimation(contentView, height, contentHeight, 1)
                    heightAnimation.duration = 500
                    contentView.startAnimation(heightAnimation)
                }

                // This is the value the flag takes at the end of the branch; it picks which of the
                // two arrow animation resources plays.
                val newCollapseState = !collapsible.collapsed
                val imageView = this.third as View
                imageView.startAnimation(
                    AnimationUtils.loadAnimation(
                        imageView.context,
                        if (newCollapseState) 2130772009 else 2130772008
                    )
                )
                // Flipped last, so each run undoes the one before: a collapsed view expands and is
                // then marked expanded, and the next run collapses it.
                collapsible.collapsed = !collapsible.collapsed
            }
            4 -> { // store the new push token and send it to the server
                val service = this.second as FirebaseCloudMessagingService
                val token = this.third as String
                val viewContext = this.first as ViewContext

                // obtain and release bracket the work for this service; the dispatcher reached
                // through the obtained object holds the last token sent.
                val groupId = viewContext.obtain(service)
                // The raw token is joined to a fixed prefix. Both the stored value and the one
                // sent are this prefixed form, so the comparison below is also against it.
                val id = StringUtils.concat("com.firebase.push", token)

                // The value is stored locally before the request is sent. A repeat of the same
                // token is skipped even if the earlier send did not get through.
                // The processor's session (its dispatcher) keeps the last sent token as
                // pushToken.
                if (id != groupId.dispatcher.pushToken) {
                    val e = groupId.dispatcher
                    e.pushToken = id
                    // The request carries the same prefixed id that was just stored, and it is
                    // wrapped in an envelope whose other two arguments are null.
                    val pushToken = UpdatePushTokenRequest()
                    pushToken.pushToken = id
                    e.send(EnvelopeSendItem(pushToken, null, null))
                }

                viewContext.release(service)
            }
            5 -> { // hand the camera to the pending callback and show the preview
                val cameraHolder = this.first as CameraHolder
                val preview = this.second as CameraPreview
                // The pending callback is read from a reference that may hold nothing. In that
                // case the camera is not passed on, but the preview is still shown.
                val action = cameraHolder.callbackRef.get() as ((Camera?) -> Unit)?
                if (action != null) {
                    action.invoke(this.third as Camera?)
                }
                // Cleared after use, so a later run does not call the same callback again.
                cameraHolder.callbackRef.clear()
                val target = cameraHolder.container
                // The container is emptied first, so the new preview is the only child in it.
                target.removeAllViews()
                target.addView(preview)
            }
            6 -> { // pass the context and session to the session manager
                SessionManager.b(
                    this.first as SessionManager,
                    this.second as Context?,
                    this.third as Callback2?
                )
            }
            7 -> { // run the callable and forward its task's result
                val callable = this.first as Callable<Task<Any?>>
                val executor = this.second as Executor
                val completionSource = this.third as TaskCompletionSource<Any?>
                try {
                    // The callable's task is continued on the given executor with a continuation
                    // that holds the completion source, so the outer task settles from the inner
                    // one. If call() itself throws, the source fails at once with that exception.
                    callable.call().continueWith(executor, TaskContinuation(4, completionSource))
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            8 -> { // enqueue a gauge record
                val traceConfig = this.first as TraceConfig
                val metricBuilder = InternalSwigHelper.newBuilder()
                // copyOnWrite is called before setGauge writes to the builder's instance, so the
                // write lands in the builder's own copy. The filled builder is then queued
                // together with the app state.
                metricBuilder.copyOnWrite()
                InternalSwigHelper.setGauge(metricBuilder.instance as InternalSwigHelper, this.second as GaugeRecord)
                traceConfig.enqueue(metricBuilder, this.third as AppState)
            }
            9 -> { // enqueue a trace record
                val traceConfig = this.first as TraceConfig
                val metricBuilder = InternalSwigHelper.newBuilder()
                metricBuilder.copyOnWrite()
                // Same steps as the gauge branch, with a trace record set instead.
                InternalSwigHelper.setTrace(metricBuilder.instance as InternalSwigHelper, this.second as TraceRecord)
                traceConfig.enqueue(metricBuilder, this.third as AppState)
            }
            10 -> { // enqueue a request record
                val traceConfig = this.first as TraceConfig
                val metricBuilder = InternalSwigHelper.newBuilder()
                metricBuilder.copyOnWrite()
                // Same steps as the gauge branch, with a request record set instead.
                InternalSwigHelper.setRequest(metricBuilder.instance as InternalSwigHelper, this.second as RequestRecord)
                traceConfig.enqueue(metricBuilder, this.third as AppState)
            }
            // Logs only when all of these hold: a tracker exists, the metadata and configs are
            // both non-empty, the key has an entry with a non-empty choiceId, and that choiceId
            // differs from the last one logged for the key.
            11 -> { // log a personalization choice once per key
                val callback = first as PersonalizationCallback
                val key = second as String
                val snapshot = third as ConfigSnapshot
                val logger = callback.choiceLogger
                // A null tracker from the provider ends the branch with nothing logged.
                val tracker = ((logger.trackerProvider as Provider<Tracker?>).get())
                if (tracker != null) {
                    val metadata = snapshot.personalizationMetadata
                    // length() counts the names in the JSON object, so an empty metadata or config
                    // object ends the branch.
                    if (metadata.length() >= 1) {
                        val configs = snapshot.configs
                        if (configs.length() >= 1) {
                            val choice = metadata.optJSONObject(key)
                            if (choice != null) {
                                val s = choice.optString("choiceId")
                                if (!s.isEmpty()) {
                                    val c = logger.loggedChoices as MutableMap<String, String>
                                    // The check and the store happen under the map's lock, so two
                                    // runs with the same key and choice cannot both log. For
                                    // example, if key k last logged choice a, running with a
                                    // returns from run at once; running with b stores b and logs.
                                    synchronized(c) {
                                        if (s != c[key]) {
                                            c[key] = s
                                        } else {
                                            return
                                        }
                                    }
                                    // The first event carries the key, the config value for that
                                    // key, and the choice's personalization id, arm index (-1 when
                                    // absent) and group.
                                    val bundle = Bundle()
                                    bundle.putString("arm_key", key)
                                    bundle.putString("arm_value", configs.optString(key))
                                    bundle.putString("personalization_id", choice.optString("personalizationId"))
                                    bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                                    bundle.putString("group", choice.optString("group"))
                                    (tracker as Tracker).logEvent("fp", "personalization_assignment", bundle)
                                    // A second event carries only the choiceId.
                                    val bundle2 = Bundle()
                                    bundle2.putString("_fpid", s)
                                    (tracker as Tracker).logEvent("fp", "_fpc", bundle2)
                                }
                            }
                        }
                    }
                }
            }
            12 -> { // AppsFlyer: handle the deep link of the intent (AppsFlyerLib runs it on its executor)
                (this.first as AppsFlyerLib).performOnDeepLinking(
                    this.third as Intent,
                    this.second as Context
                )
            }
            13 -> { // AppsFlyer: report the throwable with its message to the SDK's exception manager
                (this.first as AFd1fSDK).values(
                    this.second as Throwable,
                    this.third as String
                )
            }
            // The manager builds a Runnable from the two arguments, and it runs at once on this
            // thread rather than being posted.
            14 -> { // AppsFlyer: run the referrer task's step that the referrer manager builds
                (this.first as AFi1kSDK).AFInAppEventType(
                    this.second as AFi1pSDK,
                    this.third as Runnable
                ).run()
            }
            15 -> { // handle the intent and always complete the task
                val intent = this.second as Intent
                val completionSource = this.third as TaskCompletionSource<Any?>
                val b = this.first as EnhancedIntentService

                // setResult sits in finally, so the task completes with null even when
                // handleIntent throws; the exception still leaves run afterwards.
                try {
                    b.handleIntent(intent)
                } finally {
                    completionSource.setResult(null)
                }
            }
            16 -> { // publish the sort key and the selected payment method
                val presenter = this.first as OrderPresenter
                val state = presenter.orderData
                val newState = this.second as SortKey?
                val m = state.paymentInfo
                // Optional.ofNullable turns a null sort key into an empty value, so the update
                // still happens with nothing selected.
                m.update(java.util.Optional.ofNullable(newState))
                val payments = this.third as PaymentMethod2?
                val n = state.extraServices
                // extraServices gets a one-element list when there is a payment method and an
                // empty list when there is none.
                val list = if (payments != null) ArrayList<PaymentMethod2>(listOf(payments)) else ArrayList<PaymentMethod2>()
                n.update(list)
            }
            17 -> { // build and show the dialog for the given request
                // The presenter's active flag turns the dialog's animation off when false and is
                // also passed to the show listener.
                val showCancel = (this.first as DialogPresenter).active
                val ctrl = this.second as ActionDialogController
                val requestOrNull = this.third as TitledItem?
                if (requestOrNull != null) {
                    // The open dialog is dismissed before the controller takes the new request.
                    ctrl.dismissDialog()
                    ctrl.request = requestOrNull
                    // The dialog kind follows the request's runtime type, checked in this order. A
                    // type that matches none throws NotImplementedError after the old dialog has
                    // been dismissed and the request stored.
                    val dialog = if (requestOrNull is PendingRequest) {
                        val pending = requestOrNull
                        val dlg = ActionDialog(ctrl.context, ctrl.manager, ctrl.actionListener)
                        dlg.setTitleText(pending.title)
                        // Its message, as a simple request's (several build it with no title, only the message).
                        dlg.showTextContent(pending.label)
                        // The pending request has one action, taken from its owner. It becomes the
                        // dialog's only button and the controller's only action.
                        val t = pending.owner
                        val v = t.action
                        dlg.addActionButton(v)
                        ctrl.actions = listOf(t)
                        dlg
                    } else if (requestOrNull is ResolvedRequest) {
                        val rr = requestOrNull
                        // This kind uses the constructor that takes two extra resource arguments,
                        // so its content view holds the icon, text, message and close views looked
                        // up below.
                        val dlg = ActionDialog(ctrl.context, 2131951911, 2131558493, ctrl.manager, ctrl.actionListener)
                        val icon = rr.source
                        // The icon is bound only when the request has one and the content view
                        // contains the icon view.
                        if (icon != null) {
                            val parent = dlg.contentView
                            val iconView = parent?.findViewById<ImageView>(R.id.requestIcon)
                            if (iconView != null) {
                                ImageDataWidget(iconView).bindModel(icon)
                            }
                        }
                        dlg.setTitleText(rr.title)
                        val textParent = dlg.contentView
                        val textView = textParent?.findViewById<TextView>(R.id.requestText)
                        if (textView != null) {
                            // The text view always gets null here, while the message view gets the
                            // subtitle.
                            ActionDialog.setTextOrGone(textView, null)
                        }
                        val messageParent = dlg.contentView
                        val messageView = messageParent?.findViewById<TextView>(R.id.requestMessage)
                        if (messageView != null) {
                            ActionDialog.setTextOrGone(messageView, rr.subtitle)
                        }
                        val action = rr.listener
                        val consumer1 = action?.action
                        // With a listener action, the dialog is made cancellable and the close
                        // icon is made VISIBLE (0); tapping it runs that action through the
                        // dialog. Without one, the close icon is set to GONE (8).
                        if (consumer1 != null) {
                            dlg.pendingOption = consumer1
                            dlg.setCancelable(true)
                            val closeParent = dlg.contentView
                            val closeView = closeParent?.findViewById<ImageView>(R.id.requestClose)
                            if (closeView != null) {
                                closeView.setOnClickListener(ClickWrapper(ParameterizedConsumer(1, dlg, consumer1)))
                                closeView.visibility = 0
                            }
                        } else {
                            val closeParent = dlg.contentView
                            val closeView = closeParent?.findViewById<View>(R.id.requestClose)
                            closeView?.visibility = 8
                        }
                        // Buttons are built from the items before the listener is appended, so the
                        // listener's action is in the controller's action list but gets no button.
                        val acts = (rr.items as List<RequestAction>).map { it.action }
                        dlg.showItems(acts)
                        if (action != null) {
                            (rr.items as MutableList<RequestAction>).add(action)
                        }
                        ctrl.actions = rr.items as List<RequestAction>
                        dlg
                    } else if (requestOrNull is ScreenRequest) {
                        val sr = requestOrNull
                        val input = InputDialog(ctrl.context, ctrl.manager, ctrl.actionListener)
                        input.setTitleText(sr.title)
                        val value = sr.heading
                        // The controller's input text starts as the heading and is replaced with
                        // each value the widget reports through observeErrors.
                        ctrl.inputText = value
                        val input2 = input.widget
                        input2.setValue(value)
                        input2.showInfo(sr.notes)
                        val label = sr.subtitle
                        // The subtitle is shown as a title only when it is not empty.
                        if (label.length > 0) {
                            input2.showTitle(label)
                        }
                        val inputType = sr.priority
                        input2.applyInputType(inputType)
                        input2.observeErrors(java.util.function.Consumer { ctrl.inputText = it as String? })
                        ctrl.bindActions(input, sr)
                        input as ActionDialog
                    } else if (requestOrNull is SimpleRequest) {
                        val simpleRequest = requestOrNull
                        val dlg = ActionDialog(ctrl.context, ctrl.manager, ctrl.actionListener)
                        dlg.setTitleText(simpleRequest.title)
                        dlg.showTextContent(simpleRequest.label)
                        ctrl.bindActions(dlg, simpleRequest)
                        dlg
                    } else {
                        throw NotImplementedError("No such dialog info type")
                    }
                    // Every dialog kind then gets the same setup: no animation when the presenter
                    // is inactive, not cancellable, show and dismiss listeners that know the
                    // request, and storage as the controller's dialog.
                    if (!showCancel) {
                        dialog.animated = false
                    }
                    dialog.setCancelable(false)
                    dialog.setOnShowListener(ShowListener(showCancel, ctrl, requestOrNull))
                    dialog.setOnDismissListener(DismissListener(ctrl, requestOrNull))
                    dialog.clear()
                    ctrl.dialog = dialog
                }
            }
            18 -> { // show the message bar, or hide it when there is no text
                val presenter = this.first as QueuedPresenter
                val msg2 = this.third as QueueEntry
                // The entry's id is the message text; a null id hides the bar instead of showing a
                // new one.
                val message = msg2.id
                val host = this.second as BottomBarHost
                // The hide runnable is built up front but is only posted when there is a message.
                val newRun = HideRunnable(host, 5)
                val id = msg2.hash
                val binding = host.bottomBarManager
                message?.let { msgText ->
                    val consumer = BottomBarEventConsumer(id, 0, host)
                    val container = binding.coordinatorLayout
                    val view = LayoutInflater.from(container.context).inflate(2131558556, container, false) as MessageBottomBarLayout
                    view.setText(msgText)
                    view.setSuccess(msg2.urgent)

                    // Any hide that is already scheduled is removed first, so only the newest
                    // message's timer can hide the bar.
                    val pending = binding.pendingRunnable
                    pending?.let { r ->
                        binding.getHandler().removeCallbacks(r)
                        binding.pendingRunnable = null
                    }

                    binding.pendingRunnable = newRun
                    // The entry's durationMicros is passed as is to postDelayed, which reads its
                    // delay in milliseconds.
                    binding.getHandler().postDelayed(newRun, msg2.durationMicros)

                    val animator = BottomBarAnimator(container, view, true)
                    // Both notifiers wrap the same consumer built from the entry's hash and are
                    // queued together with the animator.
                    val cb1 = VisibilityNotifier(consumer, 2)
                    val cb2 = VisibilityNotifier(consumer, 3)
                    ViewContext.enqueueBar(binding.hideCallbacks, animator, null, cb1, cb2, 2)
                } ?: run {
                    // With no text, the pending timer is cancelled and the bar is hidden at once.
                    val pending = binding.pendingRunnable
                    pending?.let { r ->
                        binding.getHandler().removeCallbacks(r)
                        binding.pendingRunnable = null
                    }
                    binding.hideCallbacks.hide()
                }
            }
            19 -> { // finish a job and notify the listeners
                completeJobExecution()
            }
            20 -> { // publish the available and the selected payment methods
                val presenter = this.first as SelectPaymentMethodPresenter
                val state = presenter.screenRequest
                val collection = this.second as Collection<*>?
                state.filters.update(if (collection != null) ArrayList<Any?>(collection) else Collections.emptyList<Any?>())
                val payments = this.third as PaymentMethod2?
                val n = state.extraServices
                // A null payment method gives a one-element list that holds null, not an empty
                // list.
                val list = ArrayList(listOf(payments))
                n.update(list)
            }
            21 -> { // mark the cached data stale while not connected
                // The job queue is marked postponed only when not connected. When connected,
                // nothing changes here and the flag is not reset.
                if (!(this.first as ConnectivityState).connected) {
                    // second is only cast, not used, so a value that is not a Session still fails
                    // the branch here.
                    this.second as Session
                    (this.third as Provider2).jobQueue.postponed = true
                }
            }
            22 -> { // register the callback together with its executor
                val handler = this.first as MonitoredResourcesCollection
                val set = handler.registry.callbacks as HashSet<Any?>
                // The callback goes into the set and is mapped to its executor. A repeated
                // callback stays once in the set, and its executor entry is replaced.
                val destination = this.third as RegisteredCallback?
                set.add(destination)
                val executorMap = handler.registry.executors as ArrayMap<Any?, Executor?>
                executorMap.put(destination, this.second as Executor?)
            }
            else -> {
                // Every other kind lands here, including negative values and any above 22. It
                // passes the session and surface to the holder's callback.
                CaptureSessions.onSurfacePrepared(
                    (this.first as CaptureCallbackHolder).callback,
                    this.second as CameraCaptureSession?,
                    this.third as Surface?
                )
            }
        }
    }
}
