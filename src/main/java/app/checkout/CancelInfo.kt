/*
 * Bundles fourteen unrelated helpers in one class: each constructor sets a distinct kind from 0 to
 * 13 and stores its collaborators in the shared fields state, value, owner and initialized, whose
 * meaning changes with that kind. A method works only on the kinds whose constructor put the
 * matching types in those fields; on any other kind its casts fail. For example, commit and
 * getFile expect kind 2's cache entry, build expects kind 11's work spec, and the Observer
 * callbacks expect kind 10's downstream observer and fallback source. Kind 1 builds a linked chain
 * of named entries that toString prints, and kind 7 batches metadata writes onto a background
 * executor. Kinds 6, 9, 3 and 5 handle location checks, the messaging auto-init flag, summary
 * button state and a cached preference.
 */
package app.checkout

import app.cache.DiskCache
import app.cache.DiskCacheEditor
import drawables.DrawableLoader
import app.context.DeviceStateMonitor
import androidx.work.impl.model.WorkSpec
import com.google.firebase.DataCollectionDefaultChange
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber as EventSubscriber
import app.format.LocalEntry
import app.functions.SetSupplier
import app.intents.IntentLauncher as ActivityStarter
import app.storage.EntryMap as MetadataSnapshot
import location.permission.LocationCheckType
import location.permission.LocationConfig
import location.permission.LocationDecision
import location.permission.LocationDialogAction
import app.logging.Logger
import app.media.SideMenuPresenter
import app.parcel.Preconditions
import app.passenger.ui.ActivityViewProvider
import app.passenger.ui.SummaryAction as ButtonType
import app.passenger.ui.LazyOptionsFactory
import app.provider.Permission
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable as Publisher
import io.reactivex.rxjava3.disposables.Disposable as Subscriber
import io.reactivex.rxjava3.core.ObservableSource as Subscription
import app.strings.BatteryManager
import app.support.AppContextHolder
import app.support.PermissionRequester
import app.tasks.BackgroundTask
import app.tasks.TaskHandle
import app.screens.TripScreenPresenter as TripScreenController
import app.passenger.ui2.TripScreenModel
import app.util4.CollectionUtils
import app.view.ViewController
import presenter.ViewBinder
import app.messages.CancelReason
import app.messages.OrderStatus
import app.work.WorkRequest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty
import java.io.File
import java.util.concurrent.ExecutorService
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The Observer callbacks serve kind 10: they forward to the downstream observer held in state, and
 * switch once to the source in value if the first source completes without emitting.
 */
open class CancelInfo : Observer<Any> {
    /**
     * Set once by each constructor; only toString reads it, and every other method relies on the
     * caller choosing the right kind.
     */
    @JvmField
    val kind: Int
    @JvmField
    var state: Any? = null
    @JvmField
    var value: Any? = null
    @JvmField
    var owner: Any? = null
    /**
     * A per-kind flag: fallback still pending for kind 10, omit nulls for kind 1, preference
     * loaded for kind 5, flag read for kind 9, any button enabled for kind 3, permission already
     * requested for kind 6, changes pending for kind 8, and large set for kind 7.
     */
    @JvmField
    var initialized: Boolean = false
    /**
     * Kind 12 only: the view a presenter holds, the presenter's log, the listener told of each
     * attach and detach, and whether the presenter still takes a view.
     */
    @JvmField
    var view: Any? = null
    @JvmField
    var logger: Any? = null
    @JvmField
    var listener: Any? = null
    @JvmField
    var active: Boolean = false

    /**
     * Kind 13 only: why an order is cancelled. status and reason are what the cancel request
     * sends, with owner (the passenger's own text) as its comment and initialized as its fee
     * confirmation; first and second hold status and reason for the analytics params that read
     * them so, value the reason for the cancel screen's.
     */
    @JvmField
    var status: Any? = null
    @JvmField
    var reason: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /** Kind 12: the attached view, under the name the 3-D Secure page reads it by. */
    val cache: Any?
        get() = view

    /**
     * Kind 7, under the names its background write reads them by: the write queued so far, the
     * entries with their unsaved mark, the store they belong to and whether they are the large
     * (internal) set.
     */
    val pendingWrite: Any?
        get() = value
    val markedEntries: Any?
        get() = state
    val parent: Any?
        get() = owner
    val scope: Boolean
        get() = initialized

    /**
     * Three parallel arrays of the same length: a count per slot, the observed flag last reported,
     * and the reused output buffer of getChangedStates.
     */
    constructor(size: Int) {
        kind = 8
        state = LongArray(size)
        value = BooleanArray(size)
        owner = IntArray(size)
    }

    /**
     * The per-value written flags exist only for an entry that is not yet readable; getFile sets
     * the first of them.
     */
    constructor(cache: DiskCache, entry: DiskCacheEditor) {
        kind = 2
        owner = cache
        state = entry
        value = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * The snapshot is built with 8192 for the large set and 1024 otherwise; its mark starts false,
     * meaning no unsaved entries, and the empty AtomicReference means no write is queued.
     */
    constructor(store: CancelContext, large: Boolean) {
        kind = 7
        owner = store
        value = AtomicReference<Any?>(null)
        initialized = large
        val snapshot = MetadataSnapshot(if (large) 8192 else 1024)
        state = AtomicMarkableReference(snapshot, false)
    }

    /**
     * The key must be non-empty; the stored value is loaded lazily by getStoredString.
     */
    constructor(presenter: SideMenuPresenter, key: String) {
        kind = 5
        owner = presenter
        Preconditions.checkNotEmpty(key)
        state = key
    }

    /**
     * initialized starts true, meaning the main source has not emitted yet; owner is the
     * sequential disposable that each onSubscribe updates.
     */
    constructor(downstream: Observer<Any>, other: Subscription<Any>) {
        kind = 10
        state = downstream
        value = other
        initialized = true
        owner = Publisher()
    }

    constructor(model: TripScreenModel, controller: TripScreenController) {
        kind = 4
        state = model
        value = controller
    }

    /**
     * state gives the context for dialogs and settings, value requests the permission, and owner
     * reports whether location is enabled.
     */
    constructor(contextHolder: AppContextHolder, permissionRequester: PermissionRequester, monitor: DeviceStateMonitor) {
        kind = 6
        state = contextHolder
        value = permissionRequester
        owner = monitor
    }

    /**
     * The subscriber is used only when ensureInitialized finds no stored flag.
     */
    constructor(messaging: FirebaseMessaging, subscriber: EventSubscriber) {
        kind = 9
        owner = messaging
        state = subscriber
    }

    /**
     * Both collaborators are lazy; initialized starts true, so a first update that leaves no
     * button enabled hides the view and switches the foreground.
     */
    constructor(activity: PassengerOrderSummaryActivity) {
        kind = 3
        owner = activity
        state = lazy(LazyOptionsFactory.pairsInstance)
        value = lazy(ActivityViewProvider(activity, 10))
        initialized = true
    }

    /**
     * state is the request id, value is the spec whose id is that UUID's text, and owner is the
     * tag set, which starts with the worker class name.
     */
    constructor(workerClass: Class<*>) {
        kind = 11
        state = UUID.randomUUID()
        value = WorkSpec((state as UUID).toString(), workerClass.name)
        owner = mutableSetOf(workerClass.name)
    }

    /**
     * value stays on the head node while owner moves to each new tail; toString starts after the
     * head, so the head itself is never printed.
     */
    constructor(className: String) {
        kind = 1
        val head = BatteryManager(1)
        value = head
        owner = head
        initialized = false
        state = className
    }

    /**
     * Kind 12: a presenter's view holder. It starts active and empty; the presenter sets view on
     * attach and clears active once it finishes.
     */
    /** Kind 13: a cancellation with its status and reason; no comment (owner), fee not confirmed. */
    constructor(status: OrderStatus?, reason: CancelReason?) {
        kind = 13
        this.status = status
        this.reason = reason
        first = status
        second = reason
        value = reason
    }

    constructor(listener: ViewBinder) {
        kind = 12
        this.listener = listener
        logger = Logger.forClass(CancelInfo::class.java)
        active = true
    }

    constructor(controller: ViewController) {
        kind = 0
        state = Logger.forClass(CancelInfo::class.java)
        owner = null
        value = controller
    }

    /**
     * Each subscription, first to the main source and later to the fallback, goes into the same
     * sequential disposable.
     */
    override fun onSubscribe(subscriber: Subscriber) {
        (owner as Publisher).update(subscriber)
    }

    @Throws(IOException::class)
    fun commit() {
        // Kind 2: hands this editor back to its cache with true as the flag.
        DiskCache.completeEdit(owner as DiskCache, this, true)
    }

    /**
     * Kind 1: takes the value before the name, unlike putBoolean, and stores it as text through
     * putString.
     */
    fun putLong(value: Long, name: String) {
        putString(name, value.toString())
    }

    /**
     * Appends a plain node at the tail; when initialized is true, toString skips it if its value
     * is null.
     */
    fun addEntry(value: Any?, name: String) {
        val entry = BatteryManager(1)
        (owner as BatteryManager).next = entry
        owner = entry
        entry.secondary = value
        entry.primary = name
    }

    fun putBoolean(name: String, value: Boolean) {
        putString(name, value.toString())
    }

    fun putString(name: String, value: String) {
        // these entries are printed even when null values are omitted
        val entry: BatteryManager = LocalEntry(1)
        (owner as BatteryManager).next = entry
        owner = entry
        entry.secondary = value
        entry.primary = name
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): WorkRequest {
        require(!(initialized && Build.VERSION.SDK_INT >= 23 && (value as WorkSpec).constraints.requiresDeviceIdle())) {
            "Cannot set backoff criteria on an idle mode job"
        }
        val request = WorkRequest(state as UUID, value as WorkSpec, owner as Set<String>)
        val constraints = (value as WorkSpec).constraints
        val sdk = Build.VERSION.SDK_INT
        // Content URI triggers count only from API 24 and device idle only from API 23, while
        // battery and charging count at any level; for example, on API 22 a spec that requires
        // charging gives true.
        val hasOtherConstraints = sdk >= 24 && constraints.hasContentUriTriggers() ||
            constraints.requiresBatteryNotLow() ||
            constraints.requiresCharging() ||
            sdk >= 23 && constraints.requiresDeviceIdle()
        val spec = value as WorkSpec
        if (spec.expedited) {
            require(!hasOtherConstraints) { "Expedited jobs only support network and storage constraints" }
            require(spec.initialDelay <= 0L) { "Expedited jobs cannot be delayed" }
        }
        // every built request gets a fresh id and its own copy of the spec
        val id = UUID.randomUUID()
        state = id
        value = WorkSpec(id.toString(), value as WorkSpec)
        return request
    }

    @Suppress("UNCHECKED_CAST")
    fun checkLocationPermissions(): Maybe<LocationConfig> {
        val permissionRequester = value as PermissionRequester
        val permissionsGranted = permissionRequester.completeIfLocationGranted()
        var types: MutableSet<LocationCheckType>? = null
        if (!permissionsGranted) {
            val missing = HashSet<LocationCheckType>()
            missing.add(LocationCheckType.LOCATION_PERMISSION)
            types = missing
        }
        val monitor = owner as DeviceStateMonitor
        if (!monitor.isLocationEnabled()) {
            // Reuses the permission set when there is one, or a fresh set from the supplier
            // otherwise, so both failures end up in one set.
            val withService = CollectionUtils.orElseGet(types, SetSupplier(4)) as MutableSet<LocationCheckType>
            withService.add(LocationCheckType.LOCATION_SERVICE)
            types = withService
        }
        if (types == null) {
            val gpsTypes = HashSet<LocationCheckType>()
            val context = monitor.appContext
            // getProviders(false) lists every provider and getProviders(true) only the enabled
            // ones, so this matches a GPS provider that exists but is switched off.
            if ((context.getSystemService("location") as LocationManager).getProviders(false).contains("gps") &&
                !(context.getSystemService("location") as LocationManager).getProviders(true).contains("gps")
            ) {
                gpsTypes.add(LocationCheckType.LOCATION_BY_GPS)
            }
            types = if (gpsTypes.isNotEmpty()) gpsTypes else null
        }
        if (types != null) {
            // While the permission has not been requested through the dialog and its status is not
            // 4, a non-cancellable info dialog offering REQUEST_PERMISSION is shown instead.
            if (!initialized && types.contains(LocationCheckType.LOCATION_PERMISSION) &&
                permissionRequester.requestStatus(Permission.LOCATION) != 4
            ) {
                val infoTypes = HashSet<LocationCheckType>(1)
                infoTypes.add(LocationCheckType.LOCATION_PERMISSION_INFO)
                return Maybe.just(createResolution(infoTypes, false))
            }
            // Gives empty only when the permission is the sole problem and has already been
            // requested; for example, {LOCATION_PERMISSION, LOCATION_SERVICE} with initialized
            // true has size 2 and yields a cancellable dialog.
            if (types.size != 1 || !types.contains(LocationCheckType.LOCATION_PERMISSION) || !initialized) {
                return Maybe.just(createResolution(types, true))
            }
        }
        return MaybeEmpty.INSTANCE as Maybe<LocationConfig>
    }

    fun getFile(): File {
        // Kind 2: under the cache's lock only the entry's current editor may take the file; it
        // marks value 0 as written for an entry not yet readable and recreates the cache directory
        // if it is missing.
        synchronized(owner as DiskCache) {
            val entry = state as DiskCacheEditor
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (value as BooleanArray)[0] = true
            }
            val file: File = entry.dirtyFiles[0]
            if (!(owner as DiskCache).directory.exists()) {
                (owner as DiskCache).directory.mkdirs()
            }
            return file
        }
    }

    /**
     * Chooses REQUEST_PERMISSION for the info case and TURN_ON_LOCATION otherwise; the title and
     * message are picked by priority: permission, then service, then neither.
     */
    fun createResolution(types: Set<LocationCheckType>, canCancel: Boolean): LocationConfig {
        val actions = HashSet<LocationDialogAction>()
        val appContextHolder = state as AppContextHolder
        actions.add(
            if (types.contains(LocationCheckType.LOCATION_PERMISSION_INFO)) LocationDialogAction.REQUEST_PERMISSION else LocationDialogAction.TURN_ON_LOCATION
        )
        if (canCancel) actions.add(LocationDialogAction.CANCEL)
        val needPermission = types.contains(LocationCheckType.LOCATION_PERMISSION)
        val context = appContextHolder.context
        val title = context.getString(
            if (needPermission) 2131886124 else if (types.contains(LocationCheckType.LOCATION_SERVICE)) 2131886119 else 2131886114
        )

        val message: String = if (types.contains(LocationCheckType.LOCATION_PERMISSION))
            context.getString(2131886122)
        else
            if (types.contains(LocationCheckType.LOCATION_SERVICE))
                // The service message joins two strings with a blank line between them.
                context.getString(2131886116) + "\r\n\r\n" + context.getString(2131886117) else
                context.getString(2131886113)

        // handleAction later reads the types back from this config to choose which settings page
        // to open.
        return LocationConfig(title, message, types, actions)
    }

    fun getChangedStates(): IntArray? {
        // Kind 8: compares each count with the flag last reported and records the change. For
        // example, counts [2,0,0] with flags [false,false,true] give [1,0,2], and the flags become
        // [true,false,false].
        synchronized(this) {
            if (initialized) {
                val counts = state as LongArray
                var index = 0
                for (count in counts) {
                    val observed = count > 0L
                    val flags = value as BooleanArray
                    if (observed != flags[index]) {
                        // 1 marks a newly observed slot, 2 one that is no longer observed
                        (owner as IntArray)[index] = if (observed) 1 else 2
                    } else {
                        (owner as IntArray)[index] = 0
                    }
                    flags[index] = observed
                    index++
                }
                initialized = false
                // A copy is returned because the same output array is rewritten on the next call.
                return (owner as IntArray).clone()
            }
        }
        // Returns null while initialized is false, meaning nothing is pending.
        return null
    }

    @Synchronized
    fun ensureInitialized() {
        // Kind 9: the flag is read only once per instance, under this object's lock.
        if (initialized) {
            return
        }
        value = readAutoInitFlag()
        // With neither a stored preference nor a manifest value, it subscribes for changes to the
        // data collection default.
        if (value == null) {
            val handler = TaskHandle(0)
            val bus = state as EventSubscriber
            bus.subscribe(DataCollectionDefaultChange::class.java, handler)
        }
        initialized = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        ensureInitialized()
        val flag = value as Boolean?
        return flag ?: FirebaseApp.getInstance().isDataCollectionDefaultEnabled()
    }

    fun handleAction(decision: LocationDecision) {
        // Kind 6: TURN_ON_LOCATION opens this app's details page when the permission was missing,
        // or the location source settings otherwise.
        val action = decision.action
        if (action == LocationDialogAction.TURN_ON_LOCATION) {
            val needPermission = decision.config.grantedPermissions.contains(LocationCheckType.LOCATION_PERMISSION)
            val appContextHolder = state as AppContextHolder
            if (needPermission) {
                val appInfoIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                appInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val context = appContextHolder.context
                appInfoIntent.data = Uri.fromParts("package", context.packageName, null)
                val title = context.getString(2131886135)
                ActivityStarter.startSafely(context, appInfoIntent, title)
            } else {
                val settingsIntent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val context = appContextHolder.context
                val title = context.getString(2131886120)
                ActivityStarter.startSafely(context, settingsIntent, title)
            }
        } else if (action == LocationDialogAction.REQUEST_PERMISSION) {
            // From now on checkLocationPermissions skips the info dialog for a missing permission.
            initialized = true
            (value as PermissionRequester).runWithPermission(Permission.LOCATION, null, null, null)
        }
    }

    fun readAutoInitFlag(): Boolean? {
        // The messaging instance's app is the default one; reading its context checks it is not
        // deleted.
        val firebaseApp = FirebaseApp.getInstance()
        val applicationContext = firebaseApp.applicationContext
        val sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0)
        // The value stored in preferences takes priority over the manifest meta-data; the result
        // is null when neither sets it.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(applicationContext.packageName, 128)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            // no manifest setting available
        }
        return null
    }

    /**
     * Completion of the fallback, or of a main source that has emitted, ends the downstream.
     */
    override fun onComplete() {
        if (initialized) {
            // the source was empty, switch to the fallback
            initialized = false
            (value as Subscription<Any>).subscribe(this)
        } else {
            @Suppress("UNCHECKED_CAST")
            (state as Observer<Any?>).onComplete()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(error: Throwable) {
        (state as Observer<Any?>).onError(error)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(item: Any) {
        // Any item from the main source clears the flag, so its later completion goes downstream
        // instead of switching to the fallback.
        if (initialized) {
            initialized = false
        }
        (state as Observer<Any?>).onNext(item)
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueue(key: String, data: String): Boolean {
        synchronized(this) {
            if (!(state as AtomicMarkableReference<MetadataSnapshot>).reference.put(key, data)) {
                return false
            }
            val marked = state as AtomicMarkableReference<MetadataSnapshot>
            marked.set(marked.reference, true)
        }
        val task = BackgroundTask(this, 8)
        val queued = value as AtomicReference<Any?>
        // only one write is scheduled at a time
        while (!queued.compareAndSet(null, task)) {
            if (queued.get() != null) {
                return true
            }
        }
        ((owner as CancelContext).worker as ExecutorService).submit(task)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun updateButtonState(buttonType: ButtonType, enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= 23) {
            val states = state as Lazy<MutableMap<ButtonType, Boolean>>
            states.value[buttonType] = enabled
            val hasEnabled = states.value.values.any { it }
            // For example, with only button A enabled, disabling A gives false, which differs from
            // true, so the view is hidden.
            if (hasEnabled != initialized) {
                initialized = hasEnabled
                val activity = owner as PassengerOrderSummaryActivity
                val view = activity.paymentView as View
                view.foreground = DrawableLoader.getDrawable(
                    (activity.paymentView as View).context,
                    if (initialized) 2131231504 else 2131231503
                )
                (value as Lazy<View>).value.visibility =
                    if (initialized) View.VISIBLE else View.GONE
            }
        }
    }

    fun getStoredString(): String? {
        // Kind 5: the preference is read once and then cached, including a null value, because
        // initialized rather than value marks the load.
        if (!initialized) {
            initialized = true
            value = (owner as SideMenuPresenter).prefs().getString(state as String, null)
        }
        return value as String?
    }

    fun setStoredString(newValue: String?) {
        val editor = (owner as SideMenuPresenter).prefs().edit()
        editor.putString(state as String, newValue)
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background; the cached value is replaced as well.
        editor.apply()
        value = newValue
    }

    override fun toString(): String {
        // Kind 1 prints className{name=value, ...}; when initialized is true, plain entries with a
        // null value are skipped, while entries added through putString always print.
        return when (this.kind) {
            1 -> {
                val omitNulls = initialized
                val result = StringBuilder(32)
                result.append(state as String)
                result.append('{')
                var member = (value as BatteryManager).next as BatteryManager?
                var separator = ""
                while (member != null) {
                    val memberValue = member.secondary
                    if (member is LocalEntry || memberValue != null || !omitNulls) {
                        result.append(separator)
                        val memberName = member.primary as String?
                        if (memberName != null) {
                            result.append(memberName)
                            result.append('=')
                        }
                        if (memberValue != null && memberValue.javaClass.isArray) {
                            // For example, an IntArray [1,2] wrapped this way prints "[[1, 2]]",
                            // and dropping the first and last character leaves "[1, 2]".
                            val text = arrayOf<Any?>(memberValue).contentDeepToString()
                            result.append(text, 1, text.length - 1)
                        } else {
                            result.append(memberValue)
                        }
                        separator = ", "
                    }
                    member = member.next as BatteryManager?
                }
                result.append('}').toString()
            }
            else -> {
                super.toString()
            }
        }
    }
}
