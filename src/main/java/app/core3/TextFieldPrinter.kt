/*
 * Packs several roles into one class: the constructor fixes the role, and the slots handle, lock
 * and paused mean something different in each. Roles include an ImageReader wrapper that guards
 * every reader call with a private monitor, a tracker of Glide requests with a pending list, a
 * launch and Play services check for an activity, listener removal, completing a list result and
 * cancelling a scheduled future, forwarding transport events to a ConnectionManager's executor,
 * and a MessageBuilder field printer. Methods cast handle and lock to their role's types, so one
 * called on another role's instance can fail with a ClassCastException.
 */
package app.core3

import android.content.Intent
import android.media.Image
import android.media.ImageReader
import android.util.Log
import android.view.Surface
import app.actions.ActivityAction
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import androidx.activity.result.IntentSenderRequest as SenderRequest
import app.appupdate.UpdateInfo
import app.appupdate.UpdateOptions
import app.callbacks.Callback
import app.channel.Status
import checks.Checks
import app.context.DataState
import app.context.ReadySubjectHolder
import app.context.VersionHolder
import app.core.io.ClientTransport
import app.core.io.ConnectionManager
import app.core.io.DeferredAction
import app.core.io.ForwardingTransport
import app.core.io.MessageProducer
import app.core.io.TransportEventTask
import app.core.io.TransportListener
import app.core.io.TransportUseTask
import app.dialogs.DialogCreator
import app.dispatch3.ImageReaderProxy
import app.dispatch3.OnImageAvailableListener
import app.framing.MessageQueue
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.android.gms.common.GoogleApiAvailability as ApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight as ApiAvailabilityLight
import app.listeners.ListenerSlot
import app.proto3.Message2
import app.observers.TransitionType
import app.playservices.AvailabilityCallback
import app.presentation3.ControllerActivity
import app.state2.StateProvider
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.Request as TrackedRequest
import app.results.ResultLauncherActivity
import app.services.ListenerCalls
import app.services.ServiceApi
import app.services.ServiceClient
import app.support.ActivityUrlLauncher
import app.text.format.MessageBuilder
import app.transport.StreamState
import app.update.UpdateSignals
import app.util4.CollectionUtils
import app.view.util.ViewBase
import com.google.android.gms.common.api.internal.ListenerHolder.ListenerKey as l_2
import com.google.android.gms.common.api.internal.RemoteCall as p_2
import com.google.android.gms.tasks.TaskCompletionSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture

/**
 * Implements the interfaces of every role at once, but only the methods of the role chosen at
 * construction find the right objects in handle and lock.
 */
open class TextFieldPrinter : ImageReaderProxy, Callback, TransportListener, MessageProducer,
    Function<UpdateInfo, Any>, p_2<Any, TaskCompletionSource<Boolean>> {

    /**
     * Role tag set by the fixed constructors: 0 image reader, 1 list callback, 6 request tracker,
     * 9 launcher check, 10 field printer, 11 listener removal; the generic constructors take it
     * from the caller. Only toString reads it.
     */
    @JvmField
    val variant: Int

    /**
     * Main object of the role: the ImageReader, the weak request set, the Completer, the activity,
     * the MessageBuilder, the ListenerSlot, a Runnable or a transport.
     */
    @JvmField
    var handle: Any? = null

    /**
     * Second object of the role: a private monitor for the image reader, or the pending request
     * list, a ScheduledFuture, a DialogCreator, a StateProvider, a ServiceApi, a StreamState or a
     * ConnectionManager.
     */
    @JvmField
    val lock: Any?

    @JvmField
    var paused: Boolean = false

    /**
     * Variant 8 (a session's heartbeat) keeps its scheduled task in handle and whether it runs
     * here; stopping clears both.
     */
    @JvmField
    var running: Boolean = false

    /** Variant 9 (the launcher's delegate): cleared once its activity is really finishing. */
    @JvmField
    var active: Boolean = true

    /**
     * Request-tracker role: handle is a set backed by a WeakHashMap, so a request nothing else
     * refers to can drop out of it, while lock is an ordinary list that holds queued requests
     * strongly.
     */
    constructor() {
        variant = 6
        handle = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
        lock = ArrayList<Request>()
    }

    /**
     * Image-reader role: starts paused with no listener, and a new Any() serves as the monitor
     * that every reader call below takes.
     */
    constructor(reader: ImageReader) {
        variant = 0
        lock = Any()
        paused = true
        handle = reader
    }

    /**
     * Generic form in which the caller picks the role; paused starts false.
     */
    constructor(variant: Int, lock: Any?, handle: Any?) {
        this.variant = variant
        this.lock = lock
        paused = false
        this.handle = handle
    }

    /**
     * Generic form like the one above, but with handle first and the starting value of paused
     * given by the caller.
     */
    constructor(variant: Int, handle: Any?, lock: Any?, paused: Boolean) {
        this.variant = variant
        this.handle = handle
        this.lock = lock
        this.paused = paused
    }

    /**
     * Only variant and lock are set; handle stays null and paused false until a method such as
     * setScheduledFuture assigns them.
     */
    constructor(lock: Any?, variant: Int) {
        this.variant = variant
        this.lock = lock
    }

    /**
     * Launcher-check role: unless the activity was started with action MAIN and LAUNCHER as its
     * only category, it logs a warning, finishes the activity and starts a fresh launcher intent
     * for the same class.
     */
    constructor(activity: ControllerActivity, dialogCreator: DialogCreator) {
        variant = 9
        handle = activity
        lock = dialogCreator
        val categories: Set<String>? = activity.intent.categories
        // A null category set fails the check, and so does LAUNCHER joined by any other category.
        if ("android.intent.action.MAIN" != activity.intent.action || categories == null
            || categories.size != 1 || !categories.contains("android.intent.category.LAUNCHER")
        ) {
            Log.w(
                activity.toString(),
                activity.javaClass.toString()
                        + " is standard activity but with single task launch mode behavior. Start the activity only with ACTION_MAIN action and category CATEGORY_LAUNCHER. Restarting activity..."
            )
            activity.setTransition(TransitionType.DEFAULT_SYSTEM)
            // Finishing is skipped when the activity is already finishing, but the relaunch below
            // still runs.
            if (!activity.isFinishing) {
                activity.finish()
            }
            // The new intent carries action MAIN and LAUNCHER as its only category, so it meets
            // the condition above; the data and any extras of the old intent are copied over.
            val intent = Intent(activity.applicationContext, activity.javaClass)
            intent.action = "android.intent.action.MAIN"
            intent.flags = 268468224
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.data = activity.intent.data
            val extras = activity.intent.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            // Started through the application context rather than through the finishing activity.
            activity.applicationContext.startActivity(intent)
        }
    }

    /**
     * Listener-removal role: lock holds the ServiceApi and handle the ListenerSlot whose key
     * accept later takes; paused starts true and is passed on as the flag of the unregister call.
     */
    constructor(api: ServiceApi?, slot: ListenerSlot?) {
        variant = 11
        lock = api
        paused = true
        handle = slot
    }

    /**
     * Field-printer role: handle is the output builder and lock gives each field's state; paused
     * starts false and becomes true once any field has been written, so later fields get a leading
     * comma.
     */
    constructor(builder: MessageBuilder?, filter: StateProvider?) {
        variant = 10
        handle = builder
        lock = filter
    }

    /**
     * List-callback role: here paused means that nulls are dropped from a successful result;
     * handle is the Completer to fill and lock is the future to cancel once a result or failure
     * arrives.
     */
    constructor(paused: Boolean, completer: Completer<Any?>?, future: ScheduledFuture<*>?) {
        variant = 1
        this.paused = paused
        handle = completer
        lock = future
    }

    /**
     * Replaces handle with the future while holding lock's monitor, but only while paused is
     * false; a null lock makes the !! throw a NullPointerException.
     */
    fun setScheduledFuture(future: ScheduledFuture<*>?) {
        synchronized(lock!!) {
            if (!paused) {
                handle = future
            }
        }
    }

    /**
     * Clears paused, then registers an ImageListener built from this object, the executor and the
     * listener, with its callbacks posted on the main-thread handler.
     */
    override fun setOnImageAvailableListener(listener: OnImageAvailableListener?, executor: Executor?) {
        synchronized(lock!!) {
            paused = false
            val imageListener = ImageListener(this, executor, listener)
            (handle as ImageReader).setOnImageAvailableListener(imageListener, ViewBase.getMainHandler())
        }
    }

    /**
     * Sets paused and unregisters from the reader under the same monitor that registration takes,
     * so neither call can interleave with the other.
     */
    override fun clearOnImageAvailableListener() {
        synchronized(lock!!) {
            paused = true
            (handle as ImageReader).setOnImageAvailableListener(null, null)
        }
    }

    /**
     * Every reader accessor below takes the same monitor, so none can run while another thread is
     * swapping the listener or closing the reader.
     */
    override fun getMaxImages(): Int {
        synchronized(lock!!) {
            return (handle as ImageReader).maxImages
        }
    }

    /**
     * Removes a request from both the tracked set and the pending list. Both removals run because
     * neither is short-circuited, so a request held in both leaves both; a null request counts as
     * removed.
     */
    @Suppress("UNCHECKED_CAST")
    fun removeTask(request: Request?): Boolean {
        if (request == null) return true
        val removedStarted: Boolean = (handle as MutableSet<Request>).remove(request)
        val removedPending = (lock as ArrayList<Request>).remove(request)
        val removed = removedPending || removedStarted
        // Only a request found in one of the two collections is cleared; an untracked request is
        // left alone and false is returned.
        if (removed) (request as TrackedRequest).clear()
        return removed
    }

    override fun getWidth(): Int {
        synchronized(lock!!) {
            return (handle as ImageReader).width
        }
    }

    override fun getImageFormat(): Int {
        synchronized(lock!!) {
            return (handle as ImageReader).imageFormat
        }
    }

    override fun getHeight(): Int {
        synchronized(lock!!) {
            return (handle as ImageReader).height
        }
    }

    override fun getSurface(): Surface? {
        synchronized(lock!!) {
            return (handle as ImageReader).surface
        }
    }

    /**
     * Returns null instead of throwing when the reader reports that its context is not
     * initialized, and wraps any image it gets in EmulatorStatus.
     */
    override fun acquireNextImage(): ImageProxy? {
        synchronized(lock!!) {
            val image: Image? = try {
                (handle as ImageReader).acquireNextImage()
            } catch (e: RuntimeException) {
                // Only this exact message is swallowed; any other message, or a null one, rethrows
                // the exception.
                if ("ImageReaderContext is not initialized" != e.message) throw e
                null
            }
            // A null image falls through, and null is returned after the monitor is released.
            if (image != null) return EmulatorStatus(image)
        }
        return null
    }

    /**
     * Same error handling as acquireNextImage, but asks the reader for its newest image.
     */
    override fun acquireLatestImage(): ImageProxy? {
        synchronized(lock!!) {
            val image: Image? = try {
                (handle as ImageReader).acquireLatestImage()
            } catch (e: RuntimeException) {
                if ("ImageReaderContext is not initialized" != e.message) throw e
                null
            }
            if (image != null) return EmulatorStatus(image)
        }
        return null
    }

    /**
     * Closes the reader under the monitor, so no accessor above can be in the middle of a call on
     * it.
     */
    override fun close() {
        synchronized(lock!!) { (handle as ImageReader).close() }
    }

    /**
     * Restarts every tracked request that is neither complete nor cleared: each is cleared, then
     * begun at once when not paused, or added to the pending list when paused.
     */
    @Suppress("UNCHECKED_CAST")
    fun resumePendingTasks() {
        // Iterates over a snapshot of the tracked requests.
        for (request in CollectionUtils.snapshot(handle as Set<*>)) {
            val tracked = request as TrackedRequest
            // Requests that are already complete or cleared are left as they are and are not
            // queued.
            if (!tracked.isComplete() && !tracked.isCleared()) {
                // Clearing first means a request that is begun again or queued starts from a reset
                // state.
                tracked.clear()
                if (!paused) {
                    tracked.begin()
                    continue
                }
                (lock as ArrayList<Request>).add(tracked)
            }
        }
    }

    /**
     * Turns the Play services availability code into a DataState and reports it, together with the
     * raw code, through an AvailabilityCallback.
     */
    fun checkPlayServices() {
        val onResult = AvailabilityCallback(this, 1)
        val activity = handle as ControllerActivity
        val availability = ApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(activity, ApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        // For example, result 0 gives AVAILABLE, result 2 gives ERROR_USER_RESOLVABLE and result 7
        // gives ERROR.
        val availabilityStatus: DataState = if (result == 0) {
            DataState.AVAILABLE
        } else if (result != 1 && result != 2 && result != 3 && result != 9) {
            DataState.ERROR
        } else {
            // Codes 1, 2, 3 and 9 are treated as resolvable by the user.
            DataState.ERROR_USER_RESOLVABLE
        }
        if (availabilityStatus == DataState.AVAILABLE) {
            // The shared ready subject completes before the callback is invoked, so its
            // subscribers get the signal before onResult sees AVAILABLE.
            ReadySubjectHolder.readySubject.onComplete()
        }
        onResult.invoke(availabilityStatus, VersionHolder(result))
    }

    /**
     * Does nothing once the activity is finishing; otherwise it checks Play services directly
     * while paused is false, and hands ActivityAction(12) to the activity's connector while paused
     * is true.
     */
    fun onResumeCheck() {
        val activity = handle as ControllerActivity
        if (activity.isFinishing) {
            return
        }
        if (!paused) {
            checkPlayServices()
        } else {
            activity.withConnector(ActivityAction(12))
        }
    }

    /**
     * Runs the Runnable in handle on the first call only and then sets paused so that later calls
     * skip it; every call polls one stream from the queue inside lock's StreamState, and poll
     * gives null once the queue is empty.
     */
    override fun next(): InputStream? {
        if (!paused) {
            (handle as Runnable).run()
            paused = true
        }
        return (((lock as StreamState).queue as MessageQueue).messages as ArrayDeque<*>).poll() as InputStream?
    }

    /**
     * For availability 2, it starts the update flow through the launcher registered for the
     * intent-sender contract and returns the first item of that contract's Observable as a Single.
     */
    override fun apply(info: UpdateInfo): Any {
        val single: Single<*>
        if (info.availability == 2) {
            val contract = ActivityUrlLauncher.intentSenderContract
            val activity = lock as ResultLauncherActivity
            val contracts = activity.launchers
            // If the contract has no registration, this throws before anything is launched; the
            // same lookup is repeated below to reach the result side of the pair.
            val pair = contracts[contract] as Pair<*, *>?
                ?: throw RuntimeException("ActivityResultContract was not registered to the current contracts")
            val launcher = pair.second as ResultLauncher<Any?>
            // Both required option flags are set, so this check never fails.
            val setFlags = (1 or 2).toByte()
            if (setFlags.toInt() != 3) {
                val builder = StringBuilder()
                if (setFlags.toInt() and 1 == 0) {
                    builder.append(" appUpdateType")
                }
                if (setFlags.toInt() and 2 == 0) {
                    builder.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val options = UpdateOptions(paused)
            // The launch happens only when the options give a pending intent and flowStarted is
            // still false. flowStarted is set before launching, so a second apply on the same info
            // skips the launch but still returns the result Single.
            if (info.pendingIntentFor(options) != null && !info.flowStarted) {
                info.flowStarted = true
                val intentSender = info.pendingIntentFor(options)!!.intentSender
                launcher.launch(SenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build())
            }
            val resultPair = contracts[contract] as Pair<*, *>?
                ?: throw RuntimeException("ActivityResultContract was not registered to the current contracts")
            // firstOrError makes the Single fail if the Observable completes without emitting
            // anything.
            single = (resultPair.first as Observable<*>).firstOrError()
        } else {
            // Any availability other than 2 gives UpdateSignals.SKIP_SIGNAL, which ends the flow quietly.
            single = Single.error<Any>(UpdateSignals.SKIP_SIGNAL)
        }
        return single
    }

    /**
     * Under this object's monitor, the same one getListenerSlot takes, it copies and then clears
     * the slot's listener and key; it then unregisters through ListenerCalls with the copied key
     * and flag.
     */
    override fun accept(p0: Any, p1: TaskCompletionSource<Boolean>) {
        val client = p0 as ServiceClient?
        @Suppress("UNCHECKED_CAST")
        val source = p1 as TaskCompletionSource<Boolean>?
        var listenerKey: l_2<*>?
        var flag: Boolean
        synchronized(this) {
            listenerKey = (handle as ListenerSlot).listenerKey as l_2<*>?
            flag = paused
            val slot = handle as ListenerSlot
            slot.listener = null
            slot.listenerKey = null
        }
        // A missing key, for example one already cleared by an earlier accept, completes the task
        // with false and makes no unregister call.
        if (listenerKey == null) {
            source!!.setResult(false)
            return
        }
        // Runs outside the monitor, using only the values copied while holding it.
        ListenerCalls.instance.unregister(client, listenerKey, flag, source)
    }

    /**
     * Synchronized on this object, matching the block in accept.
     */
    @Synchronized
    fun getListenerSlot(): ListenerSlot? {
        return handle as ListenerSlot?
    }

    /**
     * Writes name=value for one message field unless its state is active; a null message is
     * written only when the state is visible. A loading state prints {..}, otherwise the message
     * prints itself using the state for its own id.
     */
    fun printMessageField(fieldId: Int, name: String?, message: Message2?) {
        val options = (lock as StateProvider).getState(fieldId)
        // For example, with a state that is neither active nor visible and a null message, nothing
        // is written and paused is left unchanged.
        if (!options.isActive() && (message != null || options.isVisible())) {
            val needsSeparator = paused
            val out = handle as MessageBuilder
            if (needsSeparator) {
                out.appendText(", ")
            }
            // paused is set only after the separator check, so the first field written has no
            // leading comma and every later field has one.
            paused = true
            out.builder.append(name)
            out.appendText("=")
            val text: String
            if (message == null) {
                text = "null"
            } else {
                if (!options.isLoading()) {
                    message.printTo(out, options.getState(message.id))
                    return
                }
                text = "{..}"
            }
            out.appendText(text)
        }
    }

    /**
     * Applies the same gating as a single message field, but prints the items of a list, each one
     * either as a message or as null.
     */
    fun printMessageListField(fieldId: Int, name: String?, list: List<*>?) {
        val options = (lock as StateProvider).getState(fieldId)
        if (!options.isActive() && (list != null || options.isVisible())) {
            val needsSeparator = paused
            val out = handle as MessageBuilder
            if (needsSeparator) {
                out.appendText(", ")
            }
            var first = true
            paused = true
            out.builder.append(name)
            out.appendText("=")
            if (list == null) {
                out.appendText("null")
            } else {
                // A loading list prints {..}, then an open bracket and its size, and the closing
                // bracket is added below: a list of three gives {..}[3].
                if (options.isLoading()) {
                    out.appendText("{..}")
                    out.builder.append("[").append(list.size)
                } else {
                    out.appendText("[")
                    for (item in list) {
                        // Each item must be a Message2 or null, because the cast below is not
                        // checked.
                        val message = item as Message2?
                        if (!first) {
                            out.appendText(", ")
                        }
                        if (message == null) {
                            out.appendText("null")
                        } else {
                            message.printTo(out, options.getState(message.id))
                        }
                        first = false
                    }
                }
                out.appendText("]")
            }
        }
    }

    /**
     * Unlike the other printers, it writes even a null value, since only an active state stops it;
     * a loading state prints {..}, and otherwise the builder formats the value.
     */
    fun printValueField(value: Any?, fieldId: Int, name: String?) {
        val options = (lock as StateProvider).getState(fieldId)
        if (!options.isActive()) {
            val needsSeparator = paused
            val out = handle as MessageBuilder
            if (needsSeparator) {
                out.appendText(", ")
            }
            paused = true
            out.builder.append(name)
            out.appendText("=")
            if (options.isLoading()) {
                out.appendText("{..}")
            } else {
                out.appendValue(value)
            }
        }
    }

    /**
     * Same layout as the message list, but each item goes through appendValue, so values 1 and 2
     * print as name=[1, 2] when the builder writes them as plain numbers.
     */
    fun printValueListField(fieldId: Int, name: String?, list: List<*>?) {
        val options = (lock as StateProvider).getState(fieldId)
        if (!options.isActive() && (list != null || options.isVisible())) {
            val needsSeparator = paused
            val out = handle as MessageBuilder
            if (needsSeparator) {
                out.appendText(", ")
            }
            var first = true
            paused = true
            out.builder.append(name)
            out.appendText("=")
            if (list == null) {
                out.appendText("null")
            } else {
                // A loading state shows only the size, as in the message list, for example
                // {..}[2].
                if (options.isLoading()) {
                    out.appendText("{..}")
                    out.builder.append("[").append(list.size)
                } else {
                    out.appendText("[")
                    for (item in list) {
                        if (!first) {
                            out.appendText(", ")
                        }
                        out.appendValue(item)
                        first = false
                    }
                }
                out.appendText("]")
            }
        }
    }

    /**
     * Wraps a present string in single quotes, so the value abc gives name='abc'; null prints an
     * unquoted null and a loading state prints {..}.
     */
    fun printStringField(fieldId: Int, name: String?, value: String?) {
        val options = (lock as StateProvider).getState(fieldId)
        if (!options.isActive() && (value != null || options.isVisible())) {
            val needsSeparator = paused
            val out = handle as MessageBuilder
            if (needsSeparator) {
                out.appendText(", ")
            }
            paused = true
            out.builder.append(name)
            out.appendText("=")
            val text: String
            if (value == null) {
                text = "null"
            } else {
                if (!options.isLoading()) {
                    // The early return skips the shared appendText below, which handles only the
                    // null and loading cases.
                    out.builder.append('\'').append(value)
                    out.appendChar('\'')
                    return
                }
                text = "{..}"
            }
            out.appendText(text)
        }
    }

    /**
     * Requires paused, which onShutdown sets, so a terminate that arrives without an earlier
     * shutdown fails the state check. It then logs, removes the registry entry under the
     * transport's log id and queues two tasks on the owner's executor.
     */
    override fun onTerminated() {
        Checks.checkState(
            "transportShutdown() must be called before transportTerminated().",
            this.paused
        )
        val owner = lock as ConnectionManager
        val logger = owner.logger
        val transport = handle as ClientTransport
        logger.logFormatted("{0} Terminated", 2, transport.logId())
        owner.registry.transports.remove(transport.logId().id)
        // Queued before the event task, so an executor that runs tasks in submission order applies
        // the not-in-use update first.
        val task = TransportUseTask(0, owner, transport as ForwardingTransport, false)
        val executor = owner.executor
        executor.execute(task)
        executor.execute(TransportEventTask(this, 1))
    }

    /**
     * Passes the in-use flag to the owner as a TransportUseTask run on the owner's executor.
     */
    override fun onInUse(inUse: Boolean) {
        val transport = handle as ForwardingTransport
        val owner = lock as ConnectionManager
        val task = TransportUseTask(0, owner, transport, inUse)
        owner.executor.execute(task)
    }

    /**
     * Logs a description of the status, then sets paused so that the later check in onTerminated
     * passes, then queues DeferredAction 19 carrying the status.
     */
    override fun onShutdown(status: Status?) {
        val owner = lock as ConnectionManager
        owner.logger.logFormatted(
            "{0} SHUTDOWN with {1}", 2,
            (handle as ClientTransport).logId(), ConnectionManager.describe(status)
        )
        this.paused = true
        val task = DeferredAction(19, this, status)
        owner.executor.execute(task)
    }

    /**
     * Logs READY and queues TransportEventTask with argument 0, while onTerminated queues the same
     * task type with argument 1.
     */
    override fun onReady() {
        val owner = lock as ConnectionManager
        owner.logger.log(2, "READY")
        val task = TransportEventTask(this, 0)
        owner.executor.execute(task)
    }

    /**
     * Copies the response so the caller's list is left unchanged, completes the Completer with the
     * copy and cancels the future; cancel(true) may interrupt the future's task if it is running.
     */
    override fun onSuccess(`object`: Any?) {
        val response = `object` as List<*>
        val results = ArrayList<Any?>(response)
        if (paused) {
            // Every null is removed, not just the first: [a, null, b, null] becomes [a, b].
            results.removeAll(Collections.singleton(null))
        }
        (handle as Completer<Any?>).set(results)
        (lock as ScheduledFuture<*>).cancel(true)
    }

    /**
     * The error is not passed on: the Completer gets an unmodifiable empty list and the future is
     * cancelled just as on success.
     */
    override fun onFailure(error: Throwable?) {
        val emptyResult = Collections.unmodifiableList(Collections.emptyList<Any?>())
        (handle as Completer<Any?>).set(emptyResult)
        (lock as ScheduledFuture<*>).cancel(true)
    }

    /**
     * Only the request-tracker role adds details, for example {numRequests=2, isPaused=true};
     * every other variant returns the default Object string.
     */
    override fun toString(): String {
        return when (this.variant) {
            6 -> {
                super.toString() + "{numRequests=" +
                        (this.handle as Set<*>).size + ", isPaused=" + this.paused + "}"
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * A list prints its items as messages when they are messages, else as values.
     */
    fun printListField(fieldId: Int, name: String?, list: List<*>?) {
        // Only the first non-null item picks the printer. An empty or all-null list goes to the
        // value printer, and so does a null list, which then prints null if its state is visible.
        if (list != null && list.firstOrNull { it != null } is Message2) {
            printMessageListField(fieldId, name, list)
        } else {
            printValueListField(fieldId, name, list)
        }
    }

    // The print methods under the other names that messages call; the argument types pick the
    // printer, so "name*" marks a required field in every form.

    fun printMessage(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    /**
     * Overloads of the same name are resolved by the static type of the third argument, so an
     * untyped null there is ambiguous and does not compile without a cast.
     */
    fun printMessage(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun printMessage(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendMessage(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun appendMessage(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun appendMessage(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendField(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun appendField(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun appendField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun writeMessageField(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun writeMessageField(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun writeMessageField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendObject(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun appendObject(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun appendObject(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun writeObjectField(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun writeObjectField(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun writeObjectField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printEntity(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun printEntity(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun printEntity(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun addMessage(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun addMessage(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun addMessage(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun addField(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun addField(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun addField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printString(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun printString(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun printString(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendString(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun appendString(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun appendString(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun writeStringField(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun writeStringField(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun writeStringField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printText(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun printText(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun printText(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printField(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun printField(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun printField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printObject(fieldId: Int, name: String?, message: Message2?) = printMessageField(fieldId, name, message)
    fun printObject(fieldId: Int, name: String?, value: String?) = printStringField(fieldId, name, value)
    fun printObject(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    /**
     * The list-only names below all go through printListField, so they share its first-item rule.
     */
    fun printList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printRepeated(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printMessageList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printMessages(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendMessages(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun writeListField(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printEnumList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printEnums(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun printValueList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendEnums(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun addEnumList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    fun appendMessageList(fieldId: Int, name: String?, list: List<*>?) = printListField(fieldId, name, list)

    /**
     * The value forms take the value first; printField and printObject exist in both argument
     * orders, and the argument types choose between them.
     */
    fun printValue(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun printField(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun appendValue(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun printObject(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun writeField(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun printEnum(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun writeValueField(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun appendPrimitive(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    /**
     * No type check is made here; the value, whatever it is, is formatted by the builder's
     * appendValue.
     */
    fun printBoolean(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun printLong(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun printDouble(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    fun addScalar(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)

    /**
     * Like the other value forms, this prints even when the value is null, unless the field's
     * state is active.
     */
    fun printBytes(value: Any?, fieldId: Int, name: String?) = printValueField(value, fieldId, name)
}
