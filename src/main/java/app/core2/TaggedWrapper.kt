/*
 * One class stands in for many unrelated callbacks and helpers: an integer kind and a single
 * target object, both fixed by the constructor, decide what it does. Most methods cast target to
 * the type they need and act on it, so a method only works on an instance whose target has that
 * type, and any other instance fails with a ClassCastException. Its duties include camera preview
 * surface setup and image delivery, measurement sessions and event logging, consent state kept in
 * an EnumMap with a compact string form, gRPC channel shutdown, hashing, zooming and small
 * counters and caches. A few methods (onFailure, onSuccess, toString) branch on kind themselves
 * and expect a different target type in each branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.core2

import android.app.ActivityManager
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import android.view.View
import androidx.work.impl.WorkDatabase
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import app.analytics.Listener
import app.bottombar.BottomBarAnimator
import app.camera.core.ImageFrame
import app.camera.core.PreviewSurfaceRequest
import app.camera.core.ProcessingReader
import app.camera.core.SurfaceRequestListener
import app.camera.core.SurfaceResource
import app.camera.core.SurfaceTextureProcessor
import app.camera.impl.ImageListener
import app.camera.impl.ImageSourceReader
import app.camera.impl.ObserverSwapTask
import app.camera.impl.ObserverWrapper
import app.camera.impl.OptionBundle
import app.camera.impl.OptionKey
import app.camera.impl.OptionReader
import app.camera.impl.Priority
import app.compat.CompatLog
import app.connection.Options
import app.crypto.BytesTransform
import app.deviceinfo.DeviceQuirks
import app.deviceinfo.PreviewQuirk
import app.dispatch3.MultiTaskRunnable
import app.dispatch3.OptionFilter
import app.dispatch3.Subscriber
import app.dispatch3.TaskRunnable
import app.errors.LogConfig
import app.executors.ContextExecutors
import androidx.arch.core.util.Function as Mapper
import app.futures.AsyncTransform
import com.google.common.util.concurrent.Futures as FutureUtils
import com.google.common.util.concurrent.FutureCallback as ResultCallback
import app.loader.CachedLoader
import app.loader.Loader
import com.bumptech.glide.load.model.ModelCache as LoaderCache
import app.loader.FileLoaderFactory as LoaderProvider
import app.loader.LoaderRegistry
import app.logging.Logging
import app.login.verification.ProgressState
import app.login.verification.VerificationPresenter
import app.measurement.ConsentSource
import app.measurement.EventLogger
import app.measurement.EventSink
import app.measurement.MeasurementConfig
import app.measurement.MeasurementService
import app.measurement.ServiceHost
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType as StateRepository
import app.support.ContextProvider as AppContext
import app.metrics.Counter
import app.ml.Input
import app.ml.Native
import app.options.OptionDefaults
import app.parcel.Preconditions
import com.google.common.util.concurrent.ListenableFuture as PendingResult
import app.preview.CameraPreviewView
import app.preview.PreviewBackend
import app.preview.StreamStateObserver
import app.preview.SurfaceBackedPreview
import app.preview.TextureBackedPreview
import app.protocol.SchemeNames
import app.quirks.ForceTextureQuirk
import app.quirks.LegacyTextureQuirk
import app.quirks.Quirks
import app.rpc.ContextProvider
import app.rpc.KeyBuilder
import app.rpc.KeyOperation
import io.grpc.Status as ShutdownStatus
import io.reactivex.rxjava3.core.FlowableOnSubscribe as AnalyticsSource
import io.grpc.internal.ManagedChannelImpl as ChannelHost
import app.rpc.channel.ChannelListener
import app.rpc.channel.EventTask
import io.reactivex.rxjava3.core.FlowableEmitter as EventEmitter
import app.support.CameraHandle
import app.support.MessageBuilder
import app.zoom.ZoomView
import org.tensorflow.lite.TensorFlowLite

open class TaggedWrapper : Counter, OptionReader, ResultCallback<Any?>, ImageListener, BytesTransform,
    SuccessContinuation<Any?, Any?>, AsyncTransform<Any?, Any?>, ChannelListener, AnalyticsSource<String>, EventSink,
    SurfaceRequestListener, LoaderProvider, SwipeDismissBehavior.OnDismissListener {

    /** Selects which behaviour the shared members have; fixed by the constructor. */
    @JvmField
    val kind: Int

    /**
     * Holds the object this instance acts on; its runtime type depends on kind, and each method
     * casts it to the type it expects.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Builds a fresh target per kind: 16 a counter, 22 an empty consent map, 28 a model cache
        // of size 7, 29 a plain map, 9 a SHA-256 digest; every other kind gets the loaded
        // PreviewQuirk, which may be null.
        target = when (kind) {
            16 -> AtomicLong()
            22 -> EnumMap<StateRepository, ConsentSource>(StateRepository::class.java)
            28 -> LoaderCache<Any, Any>(7)
            29 -> HashMap<Any, Any>()
            9 -> try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                // A missing SHA-256 provider is rethrown wrapped, so construction fails instead of
                // leaving a null digest behind.
                throw LogConfig(e, "Not supported algorithm SHA-256")
            }
            else -> DeviceQuirks.loaded.get(PreviewQuirk::class.java) as PreviewQuirk?
        }
    }

    constructor(resource: WorkDatabase) {
        kind = 0
        target = resource
        WorkDatabaseTask(resource, 3)
    }

    constructor(context: Context) {
        kind = 21
        val appContext = AppContext(context)
        target = appContext
    }

    constructor(config: MeasurementConfig) {
        kind = 23
        Preconditions.checkNotNull(config)
        target = config
    }

    constructor(creds: TaggedWrapper) {
        kind = 15
        Preconditions.checkNotNull(creds, "creds1")
        target = creds
        Preconditions.checkNotNull(creds, "creds2")
    }

    constructor(target2: Any?, kind: Int) {
        this.kind = kind
        target = target2
    }

    /**
     * Copies the entries into a new EnumMap, so later changes to the caller's map do not reach
     * this instance.
     */
    constructor(states: EnumMap<StateRepository, ConsentSource>) {
        kind = 22
        target = EnumMap<StateRepository, ConsentSource>(StateRepository::class.java)
        (target as EnumMap<StateRepository, ConsentSource>).putAll(states)
    }

    /**
     * Requires a non-null context from ContextProvider, then hands a new KeyBuilder to the wrapped
     * TaggedWrapper held in target; the op argument is not used.
     */
    fun forwardInit(op: KeyOperation) {
        val c = ContextProvider.get()
        val kb = KeyBuilder()
        Preconditions.checkNotNull(c, "context")
        (target as TaggedWrapper).forwardInit(kb)
    }

    override fun onFailure(t: Throwable) {
        when (kind) {
            // For kind 5, a failed surface future releases the held SurfaceResource; the other
            // kinds only log the cause.
            5 -> (target as SurfaceResource).close()
            else -> CompatLog.logErrorWithCause("ProcessingSurfaceTextur", "Failed to extract Listenable<Surface>.", t)
        }
    }

    override fun increment() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * Each loader this creates wraps the same cache held in target, so every loader from this
     * factory shares cached entries.
     */
    override fun createFileLoader(registry: LoaderRegistry): Loader = CachedLoader(target as LoaderCache<*, *>, 1)

    override fun shutdown() {
        val ch = target as ChannelHost
        // Throws unless the channel's shutdown flag is already set; terminating is marked before
        // the resolver and balancer are shut down, and only then is final termination attempted.
        Preconditions.checkState("Channel must have been shut down", ch.shutdown.get())
        ch.terminating = true
        ch.shutdownNameResolverAndLoadBalancer(false)
        ch.maybeTerminateChannel()
    }

    override fun release() {}

    fun prepare() {}

    open fun finish() {}

    /** Verification states (kind 20): the code entry stopped; a plain state does nothing. */
    open fun stop() {}

    /** Verification states (kind 20): the entered code changed; a plain state does nothing. */
    open fun onCodeChanged() {}

    fun refresh() {}

    fun clear() {}

    /**
     * The option-reader methods pass this wrapper to OptionDefaults; registerListener goes
     * straight to the OptionBundle that getDelegate takes from target.
     */
    override fun checkAccess(c: OptionKey): Boolean = OptionDefaults.checkAccess(this, c)

    override fun then(o: Any?): Task<Any?> {
        val input = o as Input
        val n = target as Native
        // Loads TensorFlow Lite before the native initializer; a missing native method becomes a
        // failed Task instead of an exception thrown to the caller.
        return try {
            TensorFlowLite.init()
            n.initializeNative(input.handle)
            Tasks.forResult<Any?>(null)
        } catch (e: UnsatisfiedLinkError) {
            Tasks.forException<Any?>(Exception("Native initialization method not found", e))
        }
    }

    fun checkForegroundSession() {
        val host = target as ServiceHost
        host.checkThread()
        val prefs = host.prefs()
        // A timed-out session only sets the new-session flag; a session starts here only when the
        // process importance is foreground (100), and otherwise the flag waits for the next
        // handleSessionStart.
        if (prefs.hasTimedOut(System.currentTimeMillis())) {
            host.prefs().newSessionFlag.setValue(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                host.log().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun getPort(): Int {
        val scheme = (target as Options).scheme
        // The scheme's index picks the port: index 0 gives 443 and index 1 gives 80; any other
        // index throws an AssertionError naming the scheme.
        val code = when (MessageBuilder.indexOf(scheme)) {
            0 -> 443
            1 -> 80
            else -> throw AssertionError(SchemeNames.nameOf(scheme) + " not handled")
        }
        return code
    }

    /** Kind 11: a bottom bar swiped away is hidden at once and reported as dismissed. */
    override fun onDismiss(view: View) {
        // The view is hidden before the animator runs, and hide(0) is given a zero argument.
        view.visibility = View.GONE
        (target as BottomBarAnimator).hide(0)
    }

    /** Kind 11: the bars have no timeout to pause, so dragging changes nothing. */
    override fun onDragStateChanged(state: Int) {}

    fun zoomBy(f: Float, f2: Float, f3: Float) {
        val zoomView = target as ZoomView
        // Scaling is allowed while below the maximum scale or when zooming out: at maximum scale f
        // = 1.2 is ignored but f = 0.8 is applied, each time pivoting on (f2, f3).
        if (zoomView.currentScale() < zoomView.maxScale || f < 1.0f) {
            zoomView.zoomMatrix.postScale(f, f, f2, f3)
            zoomView.applyMatrix()
        }
    }

    open fun setEnabled(z: Boolean) {
        // Only enabling does anything: the presenter moves to a new ProgressState that holds this
        // wrapper; false leaves the state unchanged.
        if (z) {
            val verificationPresenter = target as VerificationPresenter
            verificationPresenter.setState(ProgressState(verificationPresenter, this))
        }
    }

    override fun setMuted(mute: Boolean) {
        val host = target as ChannelHost
        // Reports the delayed transport to the in-use aggregator, passing mute as its in-use flag.
        host.inUseStateAggregator.updateObjectInUse(host.delayedTransport, mute)
    }

    override fun getAllKeys(): Set<*> = OptionDefaults.getAllKeys(this)

    fun hasLegacyFlag(): Boolean {
        val service = target as MeasurementService
        // Returns true only when the app id is empty and the service logger is loggable at level
        // 3; a known app id always gives false.
        if (TextUtils.isEmpty(service.appId)) {
            val logger = service.logger
            MeasurementService.ensureInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }

    fun startSession(j: Long) {
        val host = target as ServiceHost
        host.checkThread()
        val measurementService = host.service as MeasurementService
        // A disabled measurement service starts no session, and the last-activity time and the
        // new-session flag are left as they were.
        if (!measurementService.isEnabled()) {
            return
        }
        host.prefs().lastActivity.set(j)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        host.log().verbose.logWithArg(elapsedRealtime, "Session started, time")
        // The session id is the start time in whole seconds: j = 5_250 ms gives 5; it is stored as
        // a user property, saved in prefs and sent with the start event.
        val sessionId = j / 1000L
        host.events().setUserProperty(j, sessionId, "auto", "_sid")
        host.prefs().sessionId.set(sessionId)
        // The flag is cleared before the events are recorded, so a later handleSessionStart with
        // no timeout does not start another session.
        host.prefs().newSessionFlag.setValue(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        host.events().recordEvent(j, bundle, "auto", "_s")
        val referrer = host.prefs().referrer.value()
        // The referrer event is recorded only when a stored referrer is non-empty.
        if (!TextUtils.isEmpty(referrer)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", referrer)
            host.events().recordEvent(j, bundle2, "auto", "_ssr")
        }
    }

    fun handleSessionStart(j: Long, z: Boolean) {
        val host = target as ServiceHost
        host.checkThread()
        host.checkReady()
        // A timeout at j flags a new session and resets storage; the flag may also already be set
        // by checkForegroundSession.
        if (host.prefs().hasTimedOut(j)) {
            host.prefs().newSessionFlag.setValue(true)
            (host.service as MeasurementService).storage().reset()
        }
        // Last activity is updated on every call, even when no session starts, which pushes the
        // timeout forward.
        host.prefs().lastActivity.set(j)
        if (host.prefs().newSessionFlag.getValue()) {
            startSession(j)
        }
    }

    override fun onSuccess(surface: Any?) {
        when (kind) {
            // Kind 5 ignores success; other kinds register the surface under id 1 while holding
            // the processor lock.
            5 -> return
            else -> {
                val s = surface as Surface
                synchronized((target as SurfaceTextureProcessor).lock) {
                    (target as SurfaceTextureProcessor).outputs.register(1, s)
                }
            }
        }
    }

    fun setStatusFromCode(w0: StateRepository, i: Int) {
        // Maps numeric codes to a source: -30 gives TCF, -10 MANIFEST, -20 and 0 both API, 30
        // INITIALIZATION; any other code, such as 15, is stored as UNSET.
        val status = when (i) {
            -30 -> ConsentSource.TCF
            -10 -> ConsentSource.MANIFEST
            -20, 0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<StateRepository, ConsentSource>)[w0] = status
    }

    override fun subscribe(emitter: EventEmitter<String>) {
        Logging.info("Subscribing to analytics events.")
        val subscriber = target as Subscriber
        val connector = subscriber.connector
        // The listener carries the emitter, so events delivered for the "fiam" registration reach
        // this flowable; the returned handle is kept on the subscriber.
        val listener = Listener(4, false)
        listener.emitter = emitter
        subscriber.handle = connector.register("fiam", listener)
    }

    fun setStatus(w0: StateRepository, status: ConsentSource) {
        (target as EnumMap<StateRepository, ConsentSource>)[w0] = status
    }

    override fun queryState(c: OptionKey): Any? = OptionDefaults.queryState(this, c)

    override fun registerListener(h: OptionFilter) {
        getDelegate().registerListener(h)
    }

    /**
     * The mapper runs synchronously and its result is wrapped in an already completed future; an
     * exception from the mapper is thrown to the caller, not turned into a failed future.
     */
    override fun apply(v: Any?): PendingResult<Any?> = FutureUtils.immediateFuture((target as Mapper<Any?, Any?>).apply(v))

    override fun getDelegate(): OptionBundle = target as OptionBundle

    override fun onSurfaceRequested(req: PreviewSurfaceRequest) {
        // Setup must run on the main thread; calls from other threads repost this same request to
        // the view's context executor and return.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            CompatLog.logDebug("PreviewView", "Surface requested by Preview.")
            val camera = req.camera as CameraHandle
            val previewView = target as CameraPreviewView
            previewView.cameraInfo = camera.info
            req.setListener(ContextExecutors.executorFor(previewView.context), MultiTaskRunnable(this, camera, req, 4))
            val view = target as CameraPreviewView
            val mode = view.mode
            val level = (req.camera as CameraHandle).info.characteristics
                .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int
            // True exactly when the hardware level is 2, the legacy level.
            val isLegacy = (if (level == 2) "androidx.camera.camera2.legacy" else "androidx.camera.camera2") ==
                "androidx.camera.camera2.legacy"
            val quirks = Quirks.loaded
            val hasQuirk = if (quirks.get(ForceTextureQuirk::class.java) == null &&
                quirks.get(LegacyTextureQuirk::class.java) == null) 0 else 1
            val backend: PreviewBackend = run {
                // The surface-backed preview is chosen only when the request needs no texture, SDK
                // is above 24, the camera is not legacy, no texture quirk is loaded and the mode
                // ordinal is 0; for example SDK 23 always gets the texture backend.
                if (!req.needsTexture && Build.VERSION.SDK_INT > 24 && !isLegacy && hasQuirk == 0) {
                    val ordinal = mode.ordinal
                    if (ordinal == 0) {
                        val owner = target as CameraPreviewView
                        return@run SurfaceBackedPreview(owner, owner.transform)
                    }
                    // Ordinal 1 falls through to the texture backend; any ordinal other than 0 or
                    // 1 is rejected here, but only when the other conditions held.
                    if (ordinal != 1) {
                        throw IllegalArgumentException("Invalid implementation mode: $mode")
                    }
                }
                // Every other case is served by the texture-backed preview.
                val owner = target as CameraPreviewView
                val textureBackend = TextureBackedPreview(owner, owner.transform)
                // A new texture backend starts with no ready surface and an empty completer
                // reference.
                textureBackend.surfaceReady = false
                textureBackend.completerRef = AtomicReference()
                textureBackend
            }
            view.backend = backend
            val owner = target as CameraPreviewView
            // The stream observer is built from the backend just stored on the view, so the
            // backend must be assigned first.
            val streamObserver = StreamStateObserver(camera.info, owner.streamState, owner.backend)
            (target as CameraPreviewView).activeObserver.set(streamObserver)
            val registry = camera.stateRegistry
            val executor = ContextExecutors.executorFor((target as CameraPreviewView).context)
            synchronized(registry.observers) {
                // Under the observers lock, any wrapper already registered for this observer is
                // deactivated before its replacement is stored, and the swap task is posted to the
                // view's executor.
                val previous = registry.observers[streamObserver] as ObserverWrapper?
                if (previous != null) {
                    previous.active.set(false)
                }
                val wrapper = ObserverWrapper(executor, streamObserver)
                registry.observers[streamObserver] = wrapper
                ContextExecutors.executorFor((target as CameraPreviewView).context).execute(ObserverSwapTask(registry, previous, wrapper, 0))
            }
            (target as CameraPreviewView).backend.attach(req, MultiTaskRunnable(this, streamObserver, camera, 5))
            return
        }
        ContextExecutors.executorFor((target as CameraPreviewView).context).execute(TaskRunnable(18, this, req))
    }

    override fun transform(digest: ByteArray): ByteArray = (target as MessageDigest).digest(digest)

    override fun setSetting(c: OptionKey): Priority = OptionDefaults.setSetting(this, c)

    override fun onImageAvailable(reader: ImageSourceReader) {
        val imageHolder = target as ProcessingReader
        synchronized(imageHolder.lock) {
            // Once the reader is closed, arriving images are ignored and not acquired.
            if (!imageHolder.closed) {
                val image: ImageFrame? = try {
                    reader.acquireLatest()
                } catch (e: IllegalStateException) {
                    CompatLog.logErrorWithCause("ProcessingImageReader", "Failed to acquire latest image.", e)
                    null
                }
                if (image != null) {
                    val tagBundle = image.imageInfo().tagBundle()
                    val id = tagBundle.values[imageHolder.tagKey] as Int?
                    if (!imageHolder.captureIds.contains(id)) {
                        CompatLog.logWarning("ProcessingImageReader", "ImageProxyBundle does not contain this id: $id")
                        image.close()
                    } else {
                        imageHolder.pendingBundle.add(image)
                    }
                }
            }
        }
    }

    override fun logEvent(str: String?, str2: String?, bundle: Bundle?) {
        val eventLogger = target as EventLogger
        // With a non-empty app id the event is posted to the logger's scheduler; with an empty one
        // it is dropped, with a warning only when a measurement service exists.
        if (!TextUtils.isEmpty(str)) {
            eventLogger.scheduler().post(EventTask(eventLogger, str, str2, bundle, 9))
        } else {
            val measurement = eventLogger.measurement
            if (measurement != null) {
                val logger = measurement.logger
                MeasurementService.ensureInitialized(logger)
                logger.warn.logWithArg(str2, "AppId not known when logging event")
                return
            }
        }
    }

    override fun onChannelClosed(status: ShutdownStatus) {
        // Only asserts that shutdown was already requested; it starts no cleanup itself.
        Preconditions.checkState("Channel must have been shut down", (target as ChannelHost).shutdown.get())
    }

    override fun resolveWith(c: OptionKey, o: Any?): Any? = OptionDefaults.resolveWith(this, c, o)

    override fun resolveWithPriority(c: OptionKey, priority: Priority): Any? =
        OptionDefaults.resolveWithPriority(this, c, priority)

    override fun getKeys(c: OptionKey): Set<*> = OptionDefaults.getKeys(this, c)

    override fun toString(): String = when (kind) {
        22 -> {
            // The string is "1" followed by one source symbol per consent type in enum order, with
            // UNSET's symbol for absent entries; parseConsent reads this form back.
            val cs = StringBuilder("1")
            for (key in StateRepository.values()) {
                val value = (target as EnumMap<StateRepository, ConsentSource>)[key] ?: ConsentSource.UNSET
                cs.append(value.symbol)
            }
            cs.toString()
        }
        else -> super.toString()
    }

    companion object {
        /** Deserialize a `TaggedWrapper` from its string form. */
        @JvmStatic
        fun parseConsent(str: String): TaggedWrapper {
            val enumMap = EnumMap<StateRepository, ConsentSource>(StateRepository::class.java)
            // The input must start with '1' and be longer than the number of consent types; with
            // two types "1ab" passes and "1a" does not, and a rejected string yields kind 22 with
            // an empty map.
            if (str.length > StateRepository.values().size && str[0] == '1') {
                var i = 1
                for (key in StateRepository.values()) {
                    val symbol = str[i]
                    // A symbol that matches no source is read as UNSET instead of failing the
                    // parse.
                    val status = ConsentSource.values().find { it.symbol == symbol } ?: ConsentSource.UNSET
                    enumMap[key] = status
                    i++
                }
                return TaggedWrapper(enumMap)
            }
            return TaggedWrapper(22)
        }
    }
}
