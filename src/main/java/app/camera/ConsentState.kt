/*
 * Holds four untyped slots that different constructors fill for unrelated jobs, and each method
 * casts the slots to the types its job expects. Built with the int 3, it is a registry of
 * LifecycleCameras: first is the lock object, second maps camera keys to cameras, third maps each
 * lifecycle observer to its owner's key set, and fourth is a stack of owners whose cameras are
 * running. createLifecycleCamera and registerCamera fill the maps, bindToLifecycleCamera binds use
 * cases, and setActive and setInactive move owners on the stack, pausing the old top and resuming
 * the new one. Built with another int, three concurrent maps back resolveEndpoint's two-way cache
 * between endpoint configs and endpoints. The four-argument constructor supplies the objects the
 * remaining methods need: an analytics connector that is awaited through a latch, a review request
 * flow, a message queue that sendMessage drains, and an executor.
 */
package app.camera

import android.os.Bundle
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics.AnalyticsConnector
import app.analytics.ReviewInfoMapper
import app.shuffle.PermutationSet as SessionHolder
import app.camera.core.CameraAdapter
import app.camera.core.CameraException
import app.camera.lifecycle.LifecycleCamera
import app.camera.lifecycle.LifecycleCameraKey
import app.camera.lifecycle.LifecycleCameraObserver
import app.camera.lifecycle.LifecycleCameraRepository
import dns.url.UrlKeys as Capabilities
import app.doh.DohUrlPlain as EndpointConfig
import app.sync.PreferenceStore as Counters
import app.crash.EventLogger
import app.crash.EventReceiver
import app.server.ServerUrl as Endpoint
import app.plugins.ErrorLogConsumer as ErrorForwarder
import java.util.concurrent.Executor as SerialExecutor
import app.items.SwitchFunction as SessionFactory
import app.logging.CrashLog
import checks.Checks
import app.support.ForegroundContextHolder as ReviewLauncher
import app.rating.ReviewOperators
import app.provider.RemoteConfigSource as RemoteValues
import app.logging.Logger as ErrorReporter
import numbers.NumberParser as ReviewNumbers
import app.sdk.util.TaskConverter as TaskSingles
import app.sessions.SendMessagesTask
import com.google.android.play.core.review.ReviewManagerFactory
import app.tracking.TriggerLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableSingleSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Four general-purpose slots whose meaning depends on the constructor that filled them.
 */
@Suppress("UNCHECKED_CAST")
class ConsentState : EventLogger, EventReceiver, LifecycleCameraRepository {
    /**
     * Role of first depends on the caller: the camera methods use it as the monitor for every
     * synchronized block, resolveEndpoint as the config-to-endpoint map, execute as an executor,
     * onSessionCompleted as the analytics connector, maybeRequestReview as an error reporter, and
     * sendMessage as a coroutine context.
     */
    @JvmField var first: Any? = null
    /**
     * Role of second: the key-to-camera map, the endpoint-to-config map, the TimeUnit for the
     * latch wait, or the review launcher.
     */
    @JvmField var second: Any? = null
    /**
     * Role of third: the observer-to-keys map, the per-config routing holders, the lock for
     * onSessionCompleted, the remote config source, or the message deque.
     */
    @JvmField var third: Any? = null
    /**
     * Role of fourth: the active-owner stack, the last resolved endpoint, the latch of an
     * in-flight onSessionCompleted (null when nothing waits), or the preference store with review
     * counters.
     */
    @JvmField var fourth: Any? = null

    /**
     * With 3, the slots get plain HashMaps and an ArrayDeque that are guarded only by the Object
     * in first, so the camera methods touch them inside synchronized(first). Any other value gives
     * three ConcurrentHashMaps for endpoint caching and leaves fourth null.
     */
    constructor(i: Int) {
        when (i) {
            3 -> {
                first = Object()
                second = HashMap<Any, Any>()
                third = HashMap<Any, Any>()
                fourth = ArrayDeque<Any>()
            }
            else -> {
                first = ConcurrentHashMap<Any, Any>()
                second = ConcurrentHashMap<Any, Any>()
                third = ConcurrentHashMap<Any, Any>()
            }
        }
    }

    /**
     * Stores the values unchecked. A slot of the wrong type fails with a cast error only when a
     * method that reads it runs.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor() {}

    /**
     * Binds use cases to a camera. useCases must be non-empty, and no other camera of the same
     * owner may already have use cases. The adapter is reset and given the effects before the
     * bind, and a CameraException is rethrown as IllegalArgumentException. If the owner is already
     * STARTED or later, setActive runs at once so this owner becomes the active one.
     */
    fun bindToLifecycleCamera(camera: LifecycleCamera, effects: List<*>, useCases: List<*>) {
        synchronized(first!!) {
            Checks.checkArgument(!useCases.isEmpty())
            val owner = camera.owner()
            val observer = findObserver(owner)
            // Checks every key under this owner. Another camera that still has use cases rejects
            // the bind; the same camera, or cameras with no use cases, are allowed.
            for (key in (third as HashMap<LifecycleCameraObserver?, Set<LifecycleCameraKey>>)[observer]!!) {
                val existing = (second as HashMap<LifecycleCameraKey, LifecycleCamera>)[key]!!
                if (existing != camera && !existing.useCases().isEmpty()) {
                    throw IllegalArgumentException("Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner.")
                }
            }
            try {
                camera.adapter.reset()
                camera.adapter.setEffects(effects)
                camera.bind(useCases)
            } catch (e: CameraException) {
                throw IllegalArgumentException(e.message)
            }
            if ((owner.lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.STARTED)) {
                setActive(owner)
            }
        }
    }

    /**
     * Creates and registers a camera for the owner and the adapter's camera id. The pair must not
     * be registered yet, or checkState fails, and the owner must not be DESTROYED. A camera whose
     * adapter has no attached use cases starts paused.
     */
    fun createLifecycleCamera(owner: LifecycleOwner, adapter: CameraAdapter): LifecycleCamera {
        val camera: LifecycleCamera
        synchronized(first!!) {
            val key = LifecycleCameraKey(owner, adapter.cameraId)
            Checks.checkState(
                "LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
                (second as HashMap<LifecycleCameraKey, LifecycleCamera>)[key] == null
            )
            if ((owner.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.DESTROYED) {
                throw IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.")
            }
            camera = LifecycleCamera(owner, adapter)
            if ((adapter.attachedUseCases() as ArrayList<*>).isEmpty()) {
                camera.pause()
            }
            // registerCamera locks the same monitor again, which JVM monitors allow because this
            // thread already holds it.
            registerCamera(camera)
        }
        return camera
    }

    /**
     * Returns the endpoint cached for config and builds one on a miss. If fourth holds an endpoint
     * whose alias equals config's resolved host, that endpoint is stored for config first, so it
     * overrides any earlier cached one. A new endpoint is built from config's fields; with a
     * resolver config it also gets routing and its alias set to the resolved host. Both maps are
     * then updated so lookups work in either direction.
     */
    fun resolveEndpoint(config: EndpointConfig): Endpoint? {
        val current = fourth as Endpoint?
        val configsByEndpoint = second as ConcurrentHashMap<Endpoint, EndpointConfig>
        val endpoints = first as ConcurrentHashMap<EndpointConfig, Endpoint>
        if (current != null && current.alias == config.getResolvedHost()) {
            endpoints[config] = fourth as Endpoint
            configsByEndpoint[fourth as Endpoint] = config
        }
        val cached = endpoints[config]
        if (cached != null) {
            return cached
        }
        val name = config.scheme
        val label = config.label
        val protocol = config.tlsStrategy
        val endpoint = Endpoint.create(name, label, config.port, config.sni, config.hostHeader, protocol, config.pinnedKeys, null)
        if (config.resolverConfig != null) {
            // computeIfAbsent creates one holder per config on first use and reuses it afterward,
            // so routing comes from that holder's next permutation.
            endpoint.routing = ((third as ConcurrentHashMap<EndpointConfig, Any>)
                .computeIfAbsent(config, SessionFactory(config, 4)) as SessionHolder).nextPermutation()
            endpoint.alias = config.getResolvedHost()
        }
        if (endpoint != null) {
            // The flag code combines three fixed false values with the endpoint's two SNI checks.
            endpoint.flags = Capabilities.buildFlagCode(
                false, false, false, Capabilities.hasSni(endpoint), Capabilities.hasDistinctSni(endpoint)
            )
            endpoints[config] = endpoint
            configsByEndpoint[endpoint] = config
        }
        return endpoint
    }

    /**
     * Passes the runnable to the executor in first; when and on which thread it runs is up to that
     * executor.
     */
    fun execute(runnable: Runnable) {
        (first as SerialExecutor).execute(runnable)
    }

    /**
     * Scans the observer keys linearly and returns the first whose owner matches, or null.
     * registerCamera creates an observer only when this returns null, so each owner has at most
     * one.
     */
    fun findObserver(owner: LifecycleOwner): LifecycleCameraObserver? {
        synchronized(first!!) {
            for (observer in (third as HashMap<LifecycleCameraObserver, Set<LifecycleCameraKey>>).keys) {
                if (owner == observer.owner) {
                    return observer
                }
            }
            return null
        }
    }

    /**
     * The view cannot be modified but is backed by the live map, so cameras registered later show
     * up in it.
     */
    fun getLifecycleCameras(): Collection<LifecycleCamera> {
        synchronized(first!!) {
            return Collections.unmodifiableCollection((second as HashMap<LifecycleCameraKey, LifecycleCamera>).values)
        }
    }

    /**
     * Logs the bundle through the analytics connector, then blocks the calling thread for up to
     * 500 units of the TimeUnit in second until onMessageReceived counts the latch down. The latch
     * lives in fourth only during this call and is cleared afterward. Locking on third stops
     * concurrent calls from replacing each other's latch. A timeout or interrupt is only logged.
     */
    override fun onSessionCompleted(bundle: Bundle) {
        synchronized(third!!) {
            val log = CrashLog.instance
            log.debug("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch is set before logEvent so that a callback arriving during logEvent already
            // finds it.
            fourth = CountDownLatch(1)
            (first as AnalyticsConnector).logEvent(bundle)
            log.debug("Awaiting app exception callback from Analytics...")
            try {
                if ((fourth as CountDownLatch).await(500, second as TimeUnit)) {
                    log.debug("App exception callback received from Analytics listener.")
                } else {
                    log.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            fourth = null
        }
    }

    /**
     * True when any camera under the owner's keys has use cases. False when the owner has no
     * observer or none of its cameras has use cases.
     */
    fun hasUseCasesBound(owner: LifecycleOwner): Boolean {
        synchronized(first!!) {
            val observer = findObserver(owner)
            if (observer != null) {
                for (key in (third as HashMap<LifecycleCameraObserver, Set<LifecycleCameraKey>>)[observer]!!) {
                    val camera = (second as HashMap<LifecycleCameraKey, LifecycleCamera>)[key]!!
                    if (!camera.useCases().isEmpty()) {
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    /**
     * Returns a Completable that launches the in-app review, or an empty one when a condition
     * fails. The trigger must equal the remote "review_trigger_event" value (default "rate"), and
     * rating must reach the remote rating threshold, or defaultThreshold when that is missing.
     * Example: rating 4 against threshold 5 returns empty; rating 5 goes ahead.
     */
    fun maybeRequestReview(rating: Int, defaultThreshold: Int, trigger: String): Completable {
        val settings = third as RemoteValues
        val triggerEvent = settings.getConfigValue("review_trigger_event")
        if (trigger == (triggerEvent ?: "rate")) {
            val config = settings
            val ratingThreshold = ReviewNumbers.toInteger(config.getConfigValue("review_rating_threshold"))
            if (rating >= (ratingThreshold ?: defaultThreshold)) {
                if (trigger != "rate") {
                    // Applies only to triggers other than "rate". Example: a count of 0 with no
                    // remote threshold gives 0 < 1, so no review; one counted order passes.
                    val ordersCount = (fourth as Counters).getInt("store_review_orders_count_tag", 0)
                    val ordersThreshold = ReviewNumbers.toInteger(config.getConfigValue("review_orders_threshold"))
                    if (ordersCount < (ordersThreshold ?: 1)) {
                        return CompletableEmpty.INSTANCE
                    }
                }
                val launcher = second as ReviewLauncher
                val baseContext = launcher.context
                val applicationContext = baseContext.applicationContext
                // Uses the application context and falls back to the launcher's own context when
                // that is null.
                val context = applicationContext ?: baseContext
                val flow = ReviewManagerFactory.create(context)
                val filter = ReviewOperators.activityFilter
                val events = launcher.activityObservable
                // Takes the first activity event that passes the filter and zips it with the
                // review-info task. Both must emit before the mapper and launchReview run.
                val observable = ObservableFilter(events, filter).map(ReviewOperators.toActivity)
                val take = ObservableTake(observable, 1L)
                val single = ObservableSingleSingle<android.app.Activity>(take, null)
                val combined = Single.zip(single, TaskSingles.toSingle(flow.requestReviewFlow()), ReviewOperators.combine)
                val mapper = ReviewInfoMapper(flow, 18)
                val map = SingleMap(combined, mapper)
                val completable = SingleFlatMapCompletable(map, ReviewOperators.launchReview)
                val logged = completable.doOnComplete(TriggerLogger(trigger, 14))
                val reporter = first as ErrorReporter
                // Errors go to the reporter and are then swallowed by onErrorComplete, so a failed
                // review never fails the caller's chain; a success is logged with the trigger.
                return logged.doOnError(ErrorForwarder(reporter, 6)).onErrorComplete(Functions.alwaysTrue())
            }
        }
        return CompletableEmpty.INSTANCE
    }

    /**
     * offer does not block; when it returns false, the message is dropped and only logged.
     */
    fun enqueueMessage(message: Message) {
        val q = third as LinkedBlockingDeque<Message>
        Log.d("SessionLifecycleClient", if (q.offer(message)) "Queued message ${message.what}. Queue size ${q.size}" else "Failed to enqueue message ${message.what}. Dropping.")
    }

    /**
     * Files the camera under the key made from its owner and camera id. An owner's existing key
     * set is changed in place. An owner seen for the first time gets a new observer, stored with a
     * fresh set and added to the owner's lifecycle.
     */
    fun registerCamera(camera: LifecycleCamera) {
        synchronized(first!!) {
            val owner = camera.owner()
            val key = LifecycleCameraKey(owner, camera.adapter.cameraId)
            val observer = findObserver(owner)
            val observers = third as HashMap<LifecycleCameraObserver, MutableSet<LifecycleCameraKey>>
            val keys: MutableSet<LifecycleCameraKey> = if (observer != null) {
                observers[observer] as MutableSet<LifecycleCameraKey>
            } else {
                HashSet()
            }
            keys.add(key)
            (second as HashMap<LifecycleCameraKey, LifecycleCamera>)[key] = camera
            if (observer == null) {
                val newObserver = LifecycleCameraObserver(owner, this)
                observers[newObserver] = keys
                owner.lifecycle.addObserver(newObserver)
            }
        }
    }

    /**
     * Counts the latch down only while onSessionCompleted is waiting (fourth is non-null) and the
     * key is "_ae"; any other call is ignored.
     */
    override fun onMessageReceived(key: String?, bundle: Bundle?) {
        val latch = fourth as CountDownLatch? ?: return
        if ("_ae" == key) {
            latch.countDown()
        }
    }

    /**
     * Drains every queued message into a batch, appends a new message with the given what code and
     * zero arguments, and sends the batch from a coroutine in the context held in first. Draining
     * first puts the earlier messages ahead of the new one.
     */
    fun sendMessage(what: Int) {
        val items = ArrayList<Message>()
        (third as LinkedBlockingDeque<Message>).drainTo(items)
        items.add(Message.obtain(null, what, 0, 0))
        CoroutineScope(first as CoroutineContext).launch(block = SendMessagesTask(this, items, null))
    }

    /**
     * Resumes the owner's cameras and puts the owner on top of the stack, but only when it has use
     * cases bound. If a different owner is on top, that owner is paused first; this owner is then
     * removed from its place and pushed, so it appears only once. Example: with [A, B],
     * setActive(B) pauses A and leaves [B, A].
     */
    override fun setActive(owner: LifecycleOwner) {
        synchronized(first!!) {
            if (hasUseCasesBound(owner)) {
                val owners = fourth as ArrayDeque<LifecycleOwner>
                if (owners.isEmpty()) {
                    owners.push(owner)
                } else {
                    val current = owners.peek()
                    if (owner != current) {
                        pauseUseCases(current)
                        owners.remove(owner)
                        owners.push(owner)
                    }
                }
                resumeUseCases(owner)
            }
        }
    }

    /**
     * Removes the owner from the stack, pauses its cameras, and resumes whichever owner is now on
     * top. Example: with [B, A], setInactive(B) leaves [A] and resumes A.
     */
    override fun setInactive(owner: LifecycleOwner) {
        synchronized(first!!) {
            val owners = fourth as ArrayDeque<LifecycleOwner>
            owners.remove(owner)
            pauseUseCases(owner)
            if (!owners.isEmpty()) {
                resumeUseCases(owners.peek())
            }
        }
    }

    /**
     * Pauses every camera under the owner's keys; an owner with no observer is left alone.
     */
    fun pauseUseCases(owner: LifecycleOwner) {
        synchronized(first!!) {
            val observer = findObserver(owner)
            if (observer != null) {
                for (key in (third as HashMap<LifecycleCameraObserver, Set<LifecycleCameraKey>>)[observer]!!) {
                    val camera = (second as HashMap<LifecycleCameraKey, LifecycleCamera>)[key]!!
                    camera.pause()
                }
            }
        }
    }

    /**
     * Resumes only the cameras under the owner that have use cases.
     */
    fun resumeUseCases(owner: LifecycleOwner) {
        synchronized(first!!) {
            val observer = findObserver(owner)
            for (key in (third as HashMap<LifecycleCameraObserver?, Set<LifecycleCameraKey>>)[observer]!!) {
                val camera = (second as HashMap<LifecycleCameraKey, LifecycleCamera>)[key]!!
                if (!camera.useCases().isEmpty()) {
                    camera.resume()
                }
            }
        }
    }

    companion object {
        /** Returns the most recent message in [list] with the given [what] code, or null. */
        @JvmStatic fun findLatestMessage(state: ConsentState, list: ArrayList<Message>, what: Int): Message? {
            // Keeps only messages with a matching what code, then picks the one with the greatest
            // getWhen. A later message replaces the current pick only when its time is strictly
            // greater, so ties go to the earlier one. Example: times 5, 9, 9 return the first
            // message at 9.
            val items = ArrayList<Message>()
            for (message in list) if (message.what == what) items.add(message)
            var latest: Message? = null
            if (items.isNotEmpty()) {
                latest = items[0]
                if (items.size > 1) {
                    var latestWhen: Long = latest.getWhen()
                    for (i in 1 until items.size) {
                        val candidate = items[i]
                        val candidateWhen: Long = candidate.getWhen()
                        if (latestWhen < candidateWhen) {
                            latest = candidate
                            latestWhen = candidateWhen
                        }
                    }
                }
            }
            return latest
        }
    }
}
