/*
 * Packs many unrelated small behaviours into one class. The constructor that runs fixes kind and
 * decides what first and second hold, and each method then casts those two fields to the types it
 * expects. A method therefore only works on an instance built by its matching constructor. For
 * example, acquireLock builds a kind-3 holder with a channel and lock that releaseLock later
 * frees, and the review-client constructor supplies the client and main-thread Handler that
 * requestReviewFlow and launchReviewFlow use. apply switches on kind between an enum-cache lookup
 * and an emulator-state mapping, and the observer callbacks forward to first.
 */
package app.bridge

import analytics2.Analytics
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.animation.Animation
import android.widget.EditText
import cameracompat.CameraEntry
import cameracompat.ExecutorCaptureCallback
import camerainit.CameraInitException
import camerainternal.CameraHandlerHolder
import camerainternal.CameraManagerWrapper
import com.google.android.gms.common.api.PlayServiceException
import com.google.android.gms.internal.measurement.SourceCompletionListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.messaging.EncodingConfig
import common.DeferredCallback
import common.PlayLogger
import androidx.constraintlayout.widget.ConstraintSet
import consumers.DeferredConsumer
import crashcore.ControllerHolder
import crashreport.CrashController
import crashstartup.StartupConfig
import crashstartup.StartupTask
import deferred.DeferredHolder
import io.reactivex.rxjava3.internal.disposables.DisposableHelper as CancellableRefs
import io.reactivex.rxjava3.disposables.Disposable as Cancellable
import emoji.EmojiEditableFactory
import emoji.EmojiTextWatcher
import emulator.EmulatorCheckSupplier
import emulator.EmulatorDetection
import emulator.EmulatorState
import encoding.PrimaryEncoder
import encoding.SecondaryEncoder
import encodingdefaults.FallbackEncoder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.maybe.MaybeDefer
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.internal.operators.observable.ObservableReplay
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.logging.Logger as AppLogger
import tflite.TensorFlowLite
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import playconnection.ConnectionTask
import prefstate.AppPreferences
import prefstate.PersistableEnum
import prefstate.PrefStateLogging
import com.google.firebase.inject.Deferred
import io.reactivex.rxjava3.core.MaybeObserver as ResultObserver
import review.ReviewClient
import review.ReviewInfo
import review.ReviewInfoImpl
import review.ReviewResultReceiver
import sessiondefaults.InitialState
import sessions.SessionRecord
import sessionsource.StateProvider
import settings.AppSettings
import settings.CameraOption
import store.StoreHandle
import streams.StreamFunctions
import streams.StreamMapper
import tflite.InterpreterFactory
import threading.MainThreadHandlers
import validation.DefaultPanValidator
import validation.PanValidator
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-purpose holder; [kind] selects which behaviour an instance provides
 * and what [first] and [second] hold.
 */
class MultiTypeHolder : PanValidator, Function<Any, Any>, SuccessContinuation<Any?, Any?>, ResultObserver<Any> {

    /**
     * Fixed at construction; apply is the only method that reads it, and the other methods trust
     * the caller to have used the matching constructor.
     */
    @JvmField
    val kind: Int

    /**
     * Its role depends on the constructor, for example a FileChannel, a CameraCaptureSession, a
     * ReviewClient, a delegate observer, a validator or a Context.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second payload whose type depends on the constructor; some constructors leave it null or
     * store a caught exception in it.
     */
    @JvmField
    var second: Any? = null

    /**
     * Sets kind 10 and leaves both payloads null, so a method that casts first or second to a
     * non-null type throws on such an instance.
     */
    constructor() {
        kind = 10
    }

    companion object {
        /**
         * Takes the cross-process lock file; returns null when it cannot be created or acquired.
         */
        @JvmStatic
        fun acquireLock(context: Context): MultiTypeHolder? {
            // Declared outside the try so the failure path below can release and close whatever
            // was obtained before the error.
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                // FileChannel.lock blocks until an exclusive lock on the whole file is granted,
                // and throws OverlappingFileLockException if this JVM already holds an overlapping
                // lock.
                lock = channel.lock()
                // On success the channel and lock stay open inside a kind-3 holder until
                // releaseLock is called on it.
                return MultiTypeHolder(3, channel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                // Error subclasses are caught as well, so such failures also end in the logged
                // null return instead of propagating.
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            // The failure is logged and swallowed, so callers must treat null as proceeding
            // without the lock.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // Cleanup runs lock first, then channel; cleanup IOExceptions are ignored because null
            // is returned either way.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Stores the upstream handle in the AtomicReference held in second; setOnce does not overwrite
     * an existing handle, and a repeated subscription's handle is disposed instead.
     */
    override fun onSubscribe(cancellable: Cancellable) {
        @Suppress("UNCHECKED_CAST")
        CancellableRefs.setOnce(second as AtomicReference<Cancellable>, cancellable)
    }

    /**
     * kind 6 maps a cached string to an enum constant; every other kind treats t as an Optional
     * emulator state and yields a Maybe of Boolean.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            6 -> {
                val cachedValue = t as String
                // first lazily supplies the candidate constants; second is the name used only in
                // the debug log line.
                val values = (first as Function0<*>).invoke() as Array<PersistableEnum>
                var match: PersistableEnum? = null
                // Linear scan where the first constant whose persisted value equals the cached
                // string wins, so duplicate persisted values resolve to the earlier constant.
                for (value in values) {
                    if (value.persistedValue() == cachedValue) {
                        match = value
                        break
                    }
                }
                val maybe: Maybe<*>
                if (match != null) {
                    val logger = PrefStateLogging.logger
                    val persisted = match.persistedValue()
                    logger.debug("Enum " + (second as String) + " state from cache: " + persisted)
                    maybe = Maybe.just(match)
                } else {
                    // An unknown cached string gives an empty Maybe, so the lookup completes
                    // without a value instead of failing.
                    maybe = MaybeEmpty.INSTANCE
                }
                return maybe
            }
            else -> {
                // A present Optional maps the stored state directly; an empty one defers a fresh
                // check built from first and second.
                val stateOptional = t as Optional<*>
                val result: Maybe<*>
                if (stateOptional.isPresent) {
                    val detected: Boolean
                    // Ordinal 0 gives true and ordinal 1 gives false. Ordinal 2 is tracked in
                    // analytics and returns an empty Maybe, so no answer is emitted. For example,
                    // a state with ordinal 1 yields Maybe.just(false).
                    when ((stateOptional.get() as EmulatorState).ordinal) {
                        0 -> detected = true
                        1 -> detected = false
                        2 -> {
                            Analytics.trackBare("DEV_Emulator_Detection_Timeout_Skipped")
                            return MaybeEmpty.INSTANCE
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    result = Maybe.just(detected)
                } else {
                    EmulatorDetection.logger
                    // MaybeDefer creates the check only when subscribed. first must be a Context,
                    // and second must be SharedPreferences that is also AppPreferences.
                    result = MaybeDefer(
                        EmulatorCheckSupplier(first as Context, (second as SharedPreferences) as AppPreferences)
                    )
                }
                return result
            }
        }
    }

    override fun isValid(pan: String): Boolean {
        // Kind-1 instances accept a pan only if both validators do; && short-circuits, so the
        // second validator is skipped once the first rejects.
        return (first as PanValidator).isValid(pan) && (second as PanValidator).isValid(pan)
    }

    /**
     * For kind-19 instances, where first is the capture session and second holds the handler.
     */
    @Throws(CameraAccessException::class)
    fun captureBurst(list: ArrayList<CaptureRequest>, executor: Executor, callback: ExecutorCaptureCallback): Int {
        // The callback is paired with the executor before being given to the session with the
        // handler from second; the returned Int is the session's burst sequence id.
        val wrappedCallback = ExecutorCaptureCallback(executor, callback)
        val handlerHolder = second as CameraHandlerHolder
        return (first as CameraCaptureSession).captureBurst(list, wrappedCallback, handlerHolder.handler)
    }

    /**
     * Needs a kind-20 instance, whose second is the main-thread Handler passed to the result
     * receiver.
     */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Any?> {
        val info = reviewInfo as ReviewInfoImpl
        // A no-op review info completes at once with a null result, and no activity is started.
        if (info.isNoOp) {
            return Tasks.forResult<Any?>(null)
        }
        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
        intent.putExtra("confirmation_intent", info.confirmationIntent)
        // The caller's current system UI visibility flags travel with the confirmation intent to
        // the wrapper activity.
        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
        val source = TaskCompletionSource<Any?>()
        // The returned task is completed only through the receiver setting a result on source;
        // nothing in this method completes it.
        intent.putExtra("result_receiver", ReviewResultReceiver(second as Handler, source))
        activity.startActivity(intent)
        return source.task
    }

    /**
     * Reads the current tag's attributes, resolves its id attribute to an integer, loads a
     * ConstraintSet from the rest of the parser and stores it under that id in the SparseArray
     * held in second.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseState(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintSet()
        val attributeCount = parser.attributeCount
        var index = 0
        while (index < attributeCount) {
            val attributeName = parser.getAttributeName(index)
            val attributeValue = parser.getAttributeValue(index)
            // Every attribute other than a non-null id is skipped; a tag without one loads nothing
            // and leaves second unchanged.
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                index++
                continue
            }
            var identifier: Int
            // A value with a slash is resolved by the name after it, for example @+id/header looks
            // up header among this package's id resources.
            if (attributeValue.contains("/")) {
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                identifier = -1
            }
            // A value without a slash parses everything after its first character as a number, for
            // example @12 gives 12. A non-numeric tail throws NumberFormatException, and a
            // one-character value is logged and keeps -1 as its key.
            if (identifier == -1) {
                if (attributeValue.length > 1) {
                    identifier = attributeValue.substring(1).toInt()
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            // ConstraintSet.load reads the set's Constraint, ConstraintOverride, Guideline and Barrier
            // tags with their PropertySet, Transform, Layout, Motion and custom attributes, up to the
            // closing constraintset tag.
            constraintSet.load(context, parser)
            (second as SparseArray<ConstraintSet>).put(identifier, constraintSet)
            // Stops after the first id, since load has already moved the parser past this tag and
            // the old attribute indices no longer apply.
            break
        }
    }

    /**
     * Counterpart to acquireLock on a kind-3 instance: releases the lock in second and then closes
     * the channel in first, logging and ignoring any IOException.
     */
    fun releaseLock() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Kind-20 only: returns a failed task at once when the client has no service connection,
     * otherwise a task completed later by the posted connection work.
     */
    fun requestReviewFlow(): Task<Any?> {
        val client = first as ReviewClient
        val logger = ReviewClient.logger
        logger.info("requestInAppReview (%s)", client.packageName)
        val task: Task<Any?>
        // A missing connection is logged only when PlayCore error logging is enabled, and is
        // reported through the task rather than thrown.
        if (client.connection == null) {
            val args = arrayOfNulls<Any>(0)
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", args)
                )
            }
            task = Tasks.forException(PlayServiceException(-1, 2))
        } else {
            val source = TaskCompletionSource<Any?>()
            val connection = client.connection!!
            val requestTask = ConnectionTask(client, source, source, 2)
            // The source joins the connection's pending set and gets its completion listener while
            // holding the connection's lock, so both steps happen together with respect to other
            // users of that lock.
            synchronized(connection.lock) {
                connection.pendingSources.add(source)
                source.task.addOnCompleteListener(SourceCompletionListener(1, connection, source))
            }
            synchronized(connection.lock) {
                // getAndIncrement returns the previous count, so any value above zero means an
                // earlier request already bound; the count rises either way, and only the debug
                // message differs.
                if (connection.bindCount.getAndIncrement() > 0) {
                    val connectionLogger = connection.logger
                    val args = arrayOfNulls<Any>(0)
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayLogger.format(connectionLogger.tag, "Already connected to the service.", args))
                    }
                }
            }
            // The connect step wraps the request step and is posted to the connection's handler,
            // so both run on that handler's thread rather than the caller's.
            val connectTask = ConnectionTask(connection, source, requestTask, 0)
            connection.handler().post(connectTask)
            task = source.task
        }
        return task
    }

    /**
     * Same session and handler pairing as captureBurst, for a repeating request; returns the
     * session's sequence id.
     */
    fun setRepeatingRequest(
        request: CaptureRequest,
        executor: Executor,
        callback: CameraCaptureSession.CaptureCallback
    ): Int {
        val wrappedCallback = ExecutorCaptureCallback(executor, callback)
        val handlerHolder = second as CameraHandlerHolder
        return (first as CameraCaptureSession).setRepeatingRequest(request, wrappedCallback, handlerHolder.handler)
    }

    /**
     * The three terminal callbacks forward unchanged to the observer in first; only onSubscribe is
     * handled locally.
     */
    override fun onComplete() {
        (first as ResultObserver<Any?>).onComplete()
    }

    override fun onError(e: Throwable) {
        (first as ResultObserver<Any?>).onError(e)
    }

    override fun onSuccess(value: Any) {
        (first as ResultObserver<Any?>).onSuccess(value)
    }

    /**
     * Kind-9 continuation: for non-null settings it prepares the crash controller owned by the
     * startup task, sends reports on the executor in first, then marks unsent reports handled. The
     * returned task always succeeds with null.
     */
    override fun then(result: Any?): Task<Any?> {
        // Null settings only log a warning; in that case unsentReportsHandled is not completed
        // here.
        if (result as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
        } else {
            val startupTask = second as StartupTask
            CrashController.prepare((startupTask.owner as ControllerHolder).controller as CrashController)
            val holder = startupTask.owner as ControllerHolder
            (holder.controller as CrashController).reportManager.sendReports(null, first as Executor)
            (holder.controller as CrashController).unsentReportsHandled.trySetResult(null)
        }
        return Tasks.forResult<Any?>(null)
    }

    /**
     * General form used by acquireLock and by callers that set kind and both payloads directly.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 1: the given validator goes in first, and DefaultPanValidator is consulted after it by
     * isValid.
     */
    constructor(validator1: PanValidator) {
        kind = 1
        val validator2 = DefaultPanValidator
        first = validator1
        second = validator2
    }

    /**
     * Kind 17: the config receives both encoders plus a new fallback encoder and an empty
     * concurrent cache; the store goes in first.
     */
    constructor(store: StoreHandle, primaryEncoder: PrimaryEncoder, secondaryEncoder: SecondaryEncoder) {
        kind = 17
        val fallbackEncoder = FallbackEncoder()
        val config = EncodingConfig()
        config.primaryEncoder = primaryEncoder
        config.secondaryEncoder = secondaryEncoder
        config.fallbackEncoder = fallbackEncoder
        config.encoderCache = ConcurrentHashMap<Any, Any>()
        first = store
        second = config
    }

    /**
     * Kind 9 holds what then needs: the startup task in second and the report-sending executor in
     * first.
     */
    constructor(startupTask: StartupTask, executor: Executor) {
        kind = 9
        second = startupTask
        first = executor
    }

    /**
     * Kind 2: the callback on the deferred is registered during construction, before the instance
     * is returned to the caller.
     */
    constructor(deferred: Deferred<Any?>, consumer: DeferredConsumer) {
        kind = 2
        val holder = DeferredHolder()
        holder.deferred = deferred
        deferred.whenAvailable(DeferredCallback(holder, 3))
        first = holder
        second = consumer
    }

    /**
     * Kind 0 builds one shared stream. The two inputs are combined, repeats are dropped with a
     * custom comparer, the result is combined with a subject seeded with InitialState, and the
     * whole is switch-mapped through stateProvider.
     */
    constructor(stateProvider: StateProvider, observable: Observable<Any>, otherObservable: Observable<Any>) {
        kind = 0
        first = AppLogger.forClass(MultiTypeHolder::class.java)
        val subject = BehaviorSubject.createDefault<Any>(InitialState)
        val combined = Observable.combineLatest(observable, otherObservable, StreamFunctions(15))
        val comparer = StreamFunctions(16)
        val mapped = Observable.combineLatest(
            ObservableDistinctUntilChanged(combined, Functions.identity(), comparer),
            subject,
            StreamFunctions(17)
        ).switchMap(StreamMapper(1, this, stateProvider))
        // A replay buffer of 1 gives late subscribers only the latest value. The ref count
        // connects upstream on the first subscriber and disconnects when the last one leaves.
        ObjectHelper.verifyPositive(1, "bufferSize")
        val connectable = ObservableReplay.create(mapped, 1, false)
        second = ObservableRefCount(connectable)
    }

    /**
     * Both animation constructors use kind 11; an Animator is stored in second and an Animation in
     * first, with the other slot null.
     */
    constructor(animator: Animator) {
        kind = 11
        first = null
        second = animator
    }

    /**
     * Kind 5: the context goes in first and a fixed disk-cache directory name in second.
     */
    constructor(context: Context) {
        kind = 5
        first = context
        second = "image_manager_disk_cache"
    }

    /**
     * Kind 18: every CameraEntry shares one CameraOption and one manager. An injected
     * CameraManagerWrapper is reused; anything else, including null, gets a new wrapper on the
     * main handler.
     */
    @Throws(CameraInitException::class)
    constructor(context: Context, cameraManager: Any?, cameraIds: LinkedHashSet<String>) {
        kind = 18
        val option = CameraOption(24)
        first = HashMap<String, CameraEntry>()
        second = option
        val manager = if (cameraManager is CameraManagerWrapper) {
            cameraManager
        } else {
            CameraManagerWrapper.create(context, MainThreadHandlers.mainHandler())
        }
        for (cameraId in cameraIds) {
            val entry = CameraEntry(context, cameraId, manager, second as CameraOption)
            @Suppress("UNCHECKED_CAST")
            (first as HashMap<String, CameraEntry>)[cameraId] = entry
        }
    }

    constructor(session: CameraCaptureSession, handlerHolder: CameraHandlerHolder) {
        kind = 19
        first = session
        second = handlerHolder
    }

    constructor(animation: Animation) {
        kind = 11
        first = animation
        second = null
    }

    /**
     * Kind 4: attaches an emoji watcher and installs a process-wide editable factory that is
     * created once under double-checked locking.
     */
    constructor(editText: EditText) {
        kind = 4
        first = editText
        val watcher = EmojiTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        if (EmojiEditableFactory.instance == null) {
            synchronized(EmojiEditableFactory.lock) {
                if (EmojiEditableFactory.instance == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // Loaded without initializing the class; if it is missing, the factory is
                        // still published, just without watcherClass being assigned here.
                        EmojiEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // The watcher class is optional.
                    }
                    EmojiEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance)
    }

    /**
     * Kind 12: the key goes in second and the session in first.
     */
    constructor(key: String, session: SessionRecord, config: StartupConfig) {
        kind = 12
        second = key
        first = session
    }

    /**
     * Kind 16: reflectively creates packageName.InterpreterFactoryImpl. On success first holds the
     * factory and second stays null; on any exception first is null and second holds the
     * exception.
     */
    constructor(packageName: String, runtimeName: String) {
        kind = 16
        var error: Exception? = null
        var factory: InterpreterFactory? = null
        try {
            val declaredConstructor = Class.forName(packageName + ".InterpreterFactoryImpl").getDeclaredConstructor()
            // Allows a non-public no-argument constructor to be invoked.
            declaredConstructor.isAccessible = true
            factory = declaredConstructor.newInstance() as InterpreterFactory?
            if (factory != null) {
                TensorFlowLite.logger.info("Found " + runtimeName + " TF Lite runtime client in " + packageName)
            } else {
                TensorFlowLite.logger.warning("Failed to construct TF Lite runtime client from " + packageName)
            }
        } catch (e: Exception) {
            error = e
            TensorFlowLite.logger.info("Didn't find " + runtimeName + " TF Lite runtime client in " + packageName)
        }
        second = error
        first = factory
    }

    /**
     * Kind 20: the review client plus a Handler on the main looper, which launchReviewFlow later
     * passes to the result receiver.
     */
    constructor(reviewClient: ReviewClient) {
        kind = 20
        second = Handler(Looper.getMainLooper())
        first = reviewClient
    }

    /**
     * Kind 13: the string array goes in first and a new empty list in second.
     */
    constructor(values: Array<String>) {
        kind = 13
        first = values
        second = ArrayList<Any>()
        HashMap<Any, Any>()
    }
}
