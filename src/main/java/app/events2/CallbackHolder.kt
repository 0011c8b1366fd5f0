/*
 * Adapts one stored object to many unrelated callback interfaces: Play Services task listeners, an
 * RxJava completable observer and mapper, RecyclerView child-bounds queries, an accessibility
 * swipe-dismiss command, map circle listeners, and several helper calls. The only state is
 * `delegate`, which a constructor sets and every method casts to the one type it needs. A holder
 * therefore works only for the methods whose cast matches the object it was built with; any other
 * call throws on the cast. No method reassigns `delegate` after construction, but it is a public
 * mutable field, so outside code can swap it between calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.events2

import app.session2.DismissHandler as IndexedAction
import android.content.SharedPreferences
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.SpecialEffectsController.Operation as W_2
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp as AppInstance
import binder.BinderProxy
import analytics.CellLookup as CacheLookup
import analytics.TileCache as CacheStore
import callbacks.ScheduleCallback
import app.util4.CollectionUtils
import app.state.ItemSnapshot
import app.ui.screen.ItemHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.firebase.sessions.SessionEvents
import common.IndexedDelegate
import kotlinx.coroutines.CancellableContinuation as TaskContinuation
import app.helper.CompositeHelper as CachedRepository
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable.SourceObserver as ObserverBridge
import io.reactivex.rxjava3.disposables.Disposable as Subscription
import io.reactivex.rxjava3.internal.disposables.DisposableHelper as SubscriptionSlot
import app.logging.Logger as ErrorReporter
import app.values2.SessionDeferrer as RemoteFetch
import flags.RequiredFlag
import gmsclient.BaseClient
import checks.Checks
import app.state.ItemSnapshot as ItemGroup
import com.google.firebase.inject.Provider as InstanceProvider
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFromCallable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import app.maps.listener.MapEventListener as ParentItemListener
import app.map.MapTouchHandler as ItemContainer
import app.map.MapGesture as ParentItem
import java.util.Collections
import java.util.concurrent.CountDownLatch
import layout.ChildBoundsCallback
import com.google.android.gms.maps.model.Circle as CircleHandle
import io.reactivex.rxjava3.core.CompletableObserver as CompletionObserver
import org.json.JSONObject
import parcels.ParcelWriter
import perf.PerformanceMonitor
import perfconfig.CollectionEnabledKey
import perfinit.PerformanceSupplier
import perfstate.AppStateTracker
import perftransport.TransportHub
import predicates.IndexedPredicate
import app.booking3.BookingPresenter as ScreenPresenter
import app.payment3.Point2
import io.reactivex.rxjava3.functions.Function as ValueMapper
import remote.RemoteRequest
import remote.RemoteService
import remote.RemoteServiceClient
import remote.ResultCallbackStub
import app.rx.DisposableUtils as ObservableValues
import app.ui.screen.ItemHolder as GroupedListScreen
import app.presenter.state.OrderCreationState as ViewStateKey
import com.facebook.FacebookSdk as SdkContext
import com.google.firebase.sessions.SessionEvent
import settings.AppSettings
import settings.SettingsTransform
import settings.SettingsTransformV3
import androidx.core.os.CancellationSignal.OnCancelListener as CancelListener
import tracing.TraceHandle
import com.google.android.datatransport.Encoding as PayloadEncoding
import com.google.android.datatransport.TransportFactory as TransportSource
import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import androidx.core.view.ViewCompat

class CallbackHolder : ViewCommand, ChildBoundsCallback, CancelListener, OnCompleteListener<Any?>,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, ValueMapper<Any, Any>,
    CompletionObserver, ParentItemListener,
    RemoteCall<Any, TaskCompletionSource<Any?>> {

    @JvmField
    var delegate: Any? = null

    // The type code selects what this holder wraps
    constructor(type: Int) {
        when (type) {
            // A latch with count 1: the first of onSuccess, onFailure or onCanceled releases all
            // waiters, and later countDown calls have no further effect.
            8 -> delegate = CountDownLatch(1)
            24 -> {
                // Mode 0 is Context.MODE_PRIVATE. The file is opened from the Facebook SDK's
                // application context, so that SDK must be initialized before type 24 is used.
                val sharedPreferences: SharedPreferences = SdkContext.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                delegate = sharedPreferences
            }
            else -> delegate = lazy(PerformanceSupplier.INSTANCE)
        }
    }

    /**
     * Wraps any object as given. The caller must pass the type that the methods it will invoke
     * expect.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Leaves `delegate` null, so every method that casts it fails until the field is assigned.
     */
    constructor()

    /**
     * DisposableHelper.replace stores the new subscription in the bridge's slot without disposing
     * the one it displaces.
     */
    override fun onSubscribe(subscription: Subscription) {
        SubscriptionSlot.replace(delegate as ObserverBridge, subscription)
    }

    /**
     * The parcel carries the interface token first, then the callback binder wrapping `source`,
     * then the request taken from `delegate`. This order must match the order in which the service
     * reads them. `delegate` must be a RemoteRequest and `client` a RemoteServiceClient.
     */
    override fun accept(client: Any, source: TaskCompletionSource<Any?>) {
        val baseClient: BaseClient = client as RemoteServiceClient
        val callback = ResultCallbackStub(source)
        val service: BinderProxy = baseClient.getService() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelWriter.writeStrongInterface(parcel, callback)
        ParcelWriter.writeStrongInterface(parcel, delegate as RemoteRequest)
        service.transact(parcel, 6)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        val list = value as MutableList<Any?>
        Collections.sort(list, delegate as Comparator<Any?>)
        return list
    }

    /**
     * Cancels the fragment special-effects Operation held in `delegate`.
     */
    override fun onCancel() {
        (delegate as W_2).cancel()
    }

    /**
     * Right content edge of the parent. For example, width 1080 with right padding 32 gives 1048.
     */
    override fun getParentEnd(): Int {
        val layout = delegate as RecyclerView.LayoutManager
        return layout.width - layout.getPaddingRight()
    }

    /**
     * Returns false and leaves the view untouched when the behavior refuses to dismiss it.
     * Otherwise it offsets and hides the view, notifies any listener, and returns true.
     */
    override fun perform(view: View, arguments: ViewCommand.CommandArguments?): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        // Set to 1 when layoutDirection equals View.LAYOUT_DIRECTION_RTL (1).
        var isRtl = 0
        if (canDismiss) {
            if (view.layoutDirection == 1) {
                isRtl = 1
            }
            // Direction 0 is start-to-end and 1 is end-to-start. The view moves left by its width
            // for start-to-end in RTL or end-to-start in LTR, and right otherwise. For example, an
            // LTR view 300 wide with direction 0 is offset by +300, and any other direction value
            // also goes right.
            val direction = behavior.swipeDirection
            // Slide the view out towards the dismiss side before notifying the listener
            ViewCompat.offsetLeftAndRight(
                view,
                if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width
            )
            // After the offset the view is also fully transparent, so it stays invisible even if
            // it is still partly on screen.
            view.alpha = 0.0f
            // With no listener set, the dismissal still counts as performed and true is returned.
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * The item is dropped from the container's circleItems before the circle is removed from the
     * map. The container's list therefore no longer holds it even if remove() throws.
     */
    override fun onStateChanged(container: ItemContainer, parentItem: ParentItem) {
        container.circleItems.remove(parentItem)
        val circle = delegate as CircleHandle
        // Maps' Circle rethrows remote failures unchecked, so the interface method needs no
        // throws clause.
        circle.remove()
    }

    /**
     * Start edge including decorations and the left margin. For example, decorated left 40 with
     * margin 8 gives 32. The cast throws if the child's params are not RecyclerView.LayoutParams.
     */
    override fun getChildStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (delegate as RecyclerView.LayoutManager).getDecoratedLeft(view) - layoutParams.leftMargin
    }

    /**
     * The float argument is widened to double and used as the circle's radius as is, with no range
     * check here.
     */
    override fun onBearingChanged(radius: Float) {
        val value = radius.toDouble()
        val circle = delegate as CircleHandle
        circle.radius = value
    }

    /**
     * `first` becomes the fill colour and `second` the stroke colour, both as packed ARGB ints.
     */
    override fun onSizeChanged(first: Int, second: Int) {
        val circle = delegate as CircleHandle
        // Fill colour first, then stroke colour.
        circle.fillColor = first
        circle.strokeColor = second
    }

    override fun getChildAt(index: Int): View? {
        return (delegate as RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * The parent's start edge is just its left padding, the counterpart of getParentEnd.
     */
    override fun getParentStart(): Int {
        return (delegate as RecyclerView.LayoutManager).getPaddingLeft()
    }

    /**
     * End edge including decorations and the right margin. For example, decorated right 200 with
     * margin 8 gives 208.
     */
    override fun getChildEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as RecyclerView.LayoutParams
        return (delegate as RecyclerView.LayoutManager).getDecoratedRight(view) + layoutParams.rightMargin
    }

    override fun onLocationChanged(latLng: LatLng) {
        val circle = delegate as CircleHandle
        // Null is rejected before the circle is touched.
        Checks.checkNotNull(latLng, "center must not be null.")
        circle.center = latLng
    }

    /**
     * Any failure, such as an index out of range, a section of the wrong type or a non-ArrayList
     * sections object, is reported through the screen's logger, and the group shows 0 children
     * instead of crashing.
     */
    fun getChildrenCount(groupPosition: Int): Int {
        val screen = delegate as GroupedListScreen
        val groupData = screen.headerItems
        val size: Int = try {
            ((groupData.sections as ArrayList<*>)[groupPosition] as ItemGroup).items.size
        } catch (e: Exception) {
            (screen.logger as ErrorReporter).report(e)
            0
        }
        return size
    }

    /**
     * The number of rows under the header of [section] in the ItemHolder's stored sections; the
     * grouped adapter adds one header row to each.
     */
    fun getSubItemCount(section: Int): Int {
        // Unlike getChildrenCount, a bad section index or type here propagates as an exception.
        val sections = (delegate as ItemHolder).headerItems.sections as List<*>
        return (sections[section] as ItemSnapshot).items.size
    }

    // Serves the cached value if present, otherwise defers to a fetch
    // (the time zone of a point: the tile cache's entry for the point at that time, else the
    // server's answer to a TimeZoneRequest, which the fetch stores in the tile cache)
    fun load(query: Any, time: Long): Single<Any> {
        // The cache lookup runs on each subscription. MaybeFromCallable completes empty when the
        // callable returns null, and only then does switchIfEmpty subscribe to the deferred fetch.
        // SingleDefer builds a fresh fetch Single per subscription.
        val repository = delegate as CachedRepository
        val store = repository.secondary as CacheStore
        val lookup = CacheLookup(store, time, query as Point2)
        val maybe: Maybe<Any> = MaybeFromCallable(lookup)
        val fetch = RemoteFetch(repository, query, time)
        return maybe.switchIfEmpty(SingleDefer(fetch as io.reactivex.rxjava3.functions.Supplier<Single<Any>>))
    }

    /** [load] for a map position at [time] (the main page's stream per new location, the pickup's time zone). */
    fun fetch(point: Point2, time: Long): Single<Any> = load(point, time)

    /**
     * The transport factory is fetched from the provider on every call. The event is scheduled on
     * the named transport under the "json" encoding label.
     */
    fun logEvent(sessionEvent: SessionEvent) {
        val transportSource = (delegate as InstanceProvider<*>).get() as TransportSource
        val encoding = PayloadEncoding.of("json")
        // The session event goes out as the sessions SDK's own JSON encoding of it.
        val transformer = Transformer<SessionEvent, ByteArray> { event ->
            SessionEvents.SESSION_EVENT_ENCODER.encode(event).toByteArray()
        }
        transportSource.getTransport("FIREBASE_APPQUALITY_SESSION", SessionEvent::class.java, encoding, transformer)
            .schedule(Event.ofData(sessionEvent), ScheduleCallback(18))
    }

    /**
     * Cancellation, failure and success all count the latch down. A thread waiting on it learns
     * that the task ended, but not how.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Completion and error are passed straight to the observer held by the bridge, with no extra
     * handling here.
     */
    override fun onComplete() {
        ((delegate as ObserverBridge).actualObserver as CompletionObserver).onComplete()
    }

    override fun onError(e: Throwable) {
        ((delegate as ObserverBridge).actualObserver as CompletionObserver).onError(e)
    }

    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * getInt throws JSONException when "settings_version" is missing or not numeric. Version 3
     * selects SettingsTransformV3. Any other version, for example 2, logs the error and falls back
     * to IndexedDelegate(29).
     */
    fun parseSettings(json: JSONObject): AppSettings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = IndexedDelegate(29)
        } else {
            transform = SettingsTransformV3(0)
        }
        // `delegate` is passed along to the chosen transform together with the JSON.
        return transform.buildFromJson(delegate as IndexedDelegate, json)
    }

    /**
     * When a child exists at `index`, it is reported as detached and its animation is cleared
     * before removal. When getChildAt returns null, those steps are skipped but removeViewAt still
     * runs.
     */
    fun removeViewAt(index: Int) {
        val recyclerView = delegate as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    // Proceeds at once when the required flag is absent, otherwise shows progress until the first matching update
    @Suppress("UNCHECKED_CAST")
    fun refreshState() {
        // requireValue reads the stream's current value, which must be a Set. When RequiredFlag is
        // absent, the booking is confirmed immediately.
        val presenter = delegate as ScreenPresenter
        if (!CollectionUtils.contains(
                ObservableValues.requireValue(presenter.streamController.orderState.stateStream as Observable<*>) as Set<*>,
                RequiredFlag.INSTANCE
            )
        ) {
            presenter.confirmBooking()
        } else {
            presenter.sendActionWithPayload(ViewStateKey.SHOW_PROGRESS, true)
            val updates = presenter.streamController.orderState.stateStream as Observable<Any>
            // ObservableTake with 1 ends the chain after the first update that passes the
            // predicate. Ignoring elements turns it into a completion that the action receives.
            val predicate = IndexedPredicate(13)
            val filter = ObservableFilter(updates, predicate)
            val take = ObservableTake(filter, 1L)
            val disposables = arrayOf<Disposable>(
                ObservableIgnoreElementsCompletable(take).subscribe(IndexedAction(this, 22))
            )
            // Registering the subscription with the presenter's disposables lets it be disposed
            // together with the presenter if no matching update arrives.
            presenter.disposables.addAll(*disposables)
        }
    }

    fun startTrace(name: String): TraceHandle {
        (delegate as Lazy<*>).value as PerformanceMonitor
        val trace = Trace(
            name,
            TransportHub.INSTANCE,
            IndexedDelegate(23),
            AppStateTracker.getInstance(),
            GaugeManager.getInstance()
        )
        // The trace is already started when the handle is returned, so callers only need to stop
        // it.
        trace.start()
        return TraceHandle(trace)
    }

    fun setPerformanceEnabled(enabled: Boolean) {
        val value = (delegate as Lazy<*>).value as PerformanceMonitor
        val enabledValue: Boolean? = enabled
        // Locks on the monitor, so concurrent toggles apply their cache write and field update one
        // at a time.
        synchronized(value) {
            try {
                // If no FirebaseApp exists, getInstance throws IllegalStateException and the call
                // returns without changing anything.
                AppInstance.getInstance()
            } catch (e: IllegalStateException) {
                return
            }
            // A permanently deactivated config only logs. Neither the cache nor collectionEnabled
            // is touched.
            if (value.config.isDeactivated()) {
                val logger = PerformanceMonitor.logger
                if (logger.enabled) {
                    Log.i("FirebasePerformance", "Firebase Performance is permanently disabled")
                }
            } else {
                val config = value.config
                if (!config.isDeactivated()) {
                    CollectionEnabledKey.getInstance()
                    // The stored flag is true only when `enabled` is true.
                    config.deviceCache.setValue("isEnabled", true == enabledValue)
                }
                value.collectionEnabled = enabledValue
                if (true == enabledValue) {
                    val logger = PerformanceMonitor.logger
                    val message = "Firebase Performance is Enabled"
                    if (logger.enabled) {
                        Log.i("FirebasePerformance", message)
                    }
                } else if (false == value.collectionEnabled) {
                    val logger = PerformanceMonitor.logger
                    val message = "Firebase Performance is Disabled"
                    if (logger.enabled) {
                        Log.i("FirebasePerformance", message)
                    }
                }
            }
        }
    }

    /**
     * The exception is checked first. A failed task resumes with its exception, a cancelled task
     * (which has none) cancels the continuation and returns without resuming, and otherwise the
     * task's result is resumed as a success.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        @Suppress("UNCHECKED_CAST")
        val continuation = delegate as TaskContinuation<Any?>
        val result: Result<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            result = Result.success(task.result)
        } else {
            result = Result.failure(exception)
        }
        continuation.resumeWith(result)
    }
}
