/*
 * Multiplexes many unrelated roles through one class: each constructor sets a numeric type and
 * fills the two untyped slots primary and secondary, and each method casts those slots to the
 * shape its role needs. A method called on an instance built for another role throws at its first
 * cast. The roles include a grouped LRU map (put, get, removeLast), a bucketed decoder registry, a
 * lock-guarded token table keyed by work generation, an attributes builder, a Room tag query,
 * location thinning, and delegating callbacks for RxJava, action modes, module selection and Glide
 * decoding. The slot contents set at construction decide which methods may be called later.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.core2

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.util.SparseIntArray
import android.view.Menu
import android.view.MenuItem
import androidx.work.impl.WorkDatabase
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.ActionMode.Callback as ActionModeCallback
import app.analytics.AnalyticsConnector
import app.analytics.AnalyticsConnectorHandle
import app.analytics.events.EventNamesListener
import app.appcompat.ActionModeAnimatorListener
import androidx.appcompat.app.AppCompatDelegateImpl
import app.attributes.AttributeKey
import app.attributes.Attributes
import com.google.android.gms.common.GoogleApiAvailabilityLight as ApiAvailability
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.GroupedLinkedMap.LinkedEntry as GroupedEntry
import com.bumptech.glide.load.engine.bitmap_recycle.Poolable
import app.parcel.Preconditions
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy as DriverStrings
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions as VersionSource
import javax.inject.Provider
import app.payment3.Location2
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import com.bumptech.glide.provider.ResourceDecoderRegistry.Entry as DecoderEntry
import app.results.ResultLauncherActivity
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import androidx.room.RoomSQLiteQuery as RoomQuery
import androidx.room.util.query as queryDatabase
import com.bumptech.glide.util.ExceptionPassthroughInputStream as ExceptionPassthroughStream
import app.strings.LocalizedStrings3
import app.support.ActivityUrlLauncher
import app.support.AppUpdateInfoSupplier
import app.update.UpdatePriority
import androidx.core.view.ViewCompat as InsetsCompat
import androidx.core.view.ViewCompat
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import com.google.android.gms.internal.measurement.C_2
import com.google.android.gms.internal.measurement.o_2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.LinkedHashMap

/** Glide's pool entry as this file's pool branches use it: any key, any values. */
private typealias LinkedEntry = GroupedEntry<Any?, Any?>

/**
 * Holds two values whose meaning depends on [type]; each member is only used
 * with the type that stored the matching values.
 */
class StateSource : DriverStrings, AnalyticsConnectorHandle, DecodeCallbacks, Function<Any, Any>, C_2,
    ActionModeCallback, SingleObserver<Any> {

    // Read only by toString to pick its format; every other method relies on what the slots hold,
    // not on this value.
    val type: Int

    // Main slot, holding a delegate, list head, lock, list or data source depending on the role.
    @JvmField
    var primary: Any? = null

    // Companion slot; several roles treat null here as "nothing pending yet".
    @JvmField
    var secondary: Any? = null

    // Note the order: the first value goes to secondary, the second to primary.
    constructor(type: Int, secondaryValue: Any?, primaryValue: Any?) {
        this.type = type
        primary = primaryValue
        secondary = secondaryValue
    }

    // Unlike the three-argument form, the slots follow the parameter order here; flag is not
    // stored.
    constructor(type: Int, primaryValue: Any?, secondaryValue: Any?, flag: Boolean) {
        this.type = type
        primary = primaryValue
        secondary = secondaryValue
    }

    // Leaves both slots null, so the public slots must be assigned before any method that casts
    // them runs.
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    constructor(type: Int) {
        this.type = type
        when (type) {
            // Bucket names in insertion order plus a name-to-entry-list map, as read by
            // getOrAddEntryList and getResourceClasses.
            9 -> {
                primary = ArrayList<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            13 -> {
                val availability = ApiAvailability.getInstance()
                primary = SparseIntArray()
                secondary = availability
            }
            // A plain lock object and an insertion-ordered id-to-token map; contains, remove,
            // removeAll and tokenFor all synchronize on this lock.
            16 -> {
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            // Scratch list that collect fills with dropped items and clears before returning.
            17 -> {
                primary = ArrayList<Any?>(2)
            }
            else -> {
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(provider: Provider<*>) {
        type = 11
        // Type 11 pairs the provider with a map wrapped by Collections.synchronizedMap, so single
        // map calls are thread-safe.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = provider
    }

    // Builder role: primary holds the base attributes, and secondary stays null until set creates
    // a pending override map.
    constructor(attributes: Attributes) {
        type = 3
        primary = attributes
    }

    // Keeps the row in secondary; the type 8 toString prints goal strengths only when primary
    // holds a SolverVariable.
    constructor(row: PriorityGoalRow) {
        type = 8
        secondary = row
    }

    // getTagsForWorkSpecId queries the database kept in primary.
    constructor(database: WorkDatabase) {
        type = 0
        primary = database
        secondary = WorkTagInsertionAdapter(database, 6)
        WorkTagDeletionStatement(database, 20)
    }

    constructor(strings: LocalizedStrings3) {
        type = 1
        secondary = null
        primary = strings
    }

    // In the RxJava role, primary is the downstream observer and secondary the SingleDoOnSuccess
    // operator whose callback runs on success.
    override fun onSubscribe(disposable: Disposable) {
        (primary as SingleObserver<Any>).onSubscribe(disposable)
    }

    // Maps a request to a deferred Single, so AppUpdateInfoSupplier is consulted again for each
    // subscriber. required is true only when secondary equals REQUIRED; a null secondary gives
    // false.
    override fun apply(obj: Any): Any {
        val request = obj as ResultLauncherActivity
        val required =
            (secondary as UpdatePriority?) == UpdatePriority.REQUIRED
        return Single.defer(
            AppUpdateInfoSupplier(
                request,
                required,
                primary as ActivityUrlLauncher
            )
        )
    }

    // Wraps an action-mode callback (primary) for an AppCompatDelegateImpl (secondary). The
    // wrapped callback is told first, then the delegate's popup, fade, listener and insets are
    // torn down in order.
    override fun onDestroyActionMode(mode: ActionMode) {
        (primary as ActionModeCallback).onDestroyActionMode(mode)
        val delegate = secondary as AppCompatDelegateImpl
        // Stops a queued popup-show runnable from firing after the mode has ended.
        if (delegate.mActionModePopup != null) {
            delegate.mWindow.decorView.removeCallbacks(delegate.mShowActionModePopup)
        }
        if (delegate.mActionModeView != null) {
            val fadeAnim = delegate.mFadeAnim
            // Cancels any running fade so only the fade-out animator below drives the view's
            // alpha.
            if (fadeAnim != null) {
                fadeAnim.cancel()
            }
            val animator = ViewCompat.animate(delegate.mActionModeView)
            animator.alpha(0.0f)
            delegate.mFadeAnim = animator
            // The listener, given this instance, handles the end of the fade-out.
            animator.setListener(ActionModeAnimatorListener(this, 2))
        }
        val callback = delegate.mAppCompatCallback
        if (callback != null) {
            // Runs before mActionMode is cleared so the app callback still receives the ending
            // mode.
            callback.onSupportActionModeFinished(delegate.mActionMode)
        }
        delegate.mActionMode = null
        val subDecor = delegate.mSubDecor
        val weakHashMap = ViewCompat.sViewPropertyAnimatorMap
        InsetsCompat.requestApplyInsets(subDecor)
        delegate.updateBackInvokedCallbackState()
    }

    // Each guard returns silently. Only a non-null listener registered under "fiam", with primary
    // equal to "fiam" and a non-empty set, receives the names. For example, primary "fiam" with
    // set {"a"} forwards the set, while an empty set does nothing.
    override fun registerEventNames(set: HashSet<String?>?) {
        val connector = secondary as AnalyticsConnector
        val string = primary as String
        if (string.isEmpty()) {
            return
        }
        val map = connector.listeners
        if (!map.containsKey(string)) {
            return
        }
        if (map[string] == null) {
            return
        }
        if (string != "fiam") {
            return
        }
        if (set == null) {
            return
        }
        if (set.isEmpty()) {
            return
        }
        (map[string] as EventNamesListener?)!!.updateEventNames(set)
    }

    // Requests insets on the sub-decor before the wrapped callback prepares the menu.
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val subDecor = (secondary as AppCompatDelegateImpl).mSubDecor
        val weakHashMap = ViewCompat.sViewPropertyAnimatorMap
        InsetsCompat.requestApplyInsets(subDecor)
        return (primary as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    // secondary is the passthrough stream that records an IOException instead of throwing it
    // mid-read. When one was recorded, the decoded bitmap goes back to the pool for reuse and the
    // exception is rethrown, so the decode fails instead of returning a partial image.
    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap?) {
        val ioException = (secondary as ExceptionPassthroughStream).exception
        if (ioException != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw ioException
        }
    }

    // Defines p0 under the name held in secondary inside the scope held in primary, then returns
    // that same scope.
    override fun f(p0: o_2): Scope {
        val name = secondary as String
        val scope = primary as Scope
        scope.define(name, p0)
        return scope
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return (primary as ActionModeCallback).onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return (primary as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    // The check passes only while secondary is null; after a call secondary holds an Int, so
    // selection runs once per instance unless secondary is reset.
    override fun selectModule(context: Context, moduleId: String, versions: VersionSource): SelectionResult {
        val pending = secondary as Int?
        Preconditions.checkState(pending == null)
        val result: SelectionResult = (primary as DriverStrings).selectModule(
            context,
            moduleId,
            versions
        )
        // Selection -1 stores localVersion, 1 stores remoteVersion, and any other value stores 0.
        // For example, selection -1 with localVersion 3 leaves secondary at 3.
        val selection = result.selection
        // Remembers the version of the module that was picked (0 when none).
        secondary = if (selection != -1) {
            if (selection != 1) {
                0
            } else {
                result.remoteVersion
            }
        } else {
            result.localVersion
        }
        return result
    }

    // Called by Glide's downsampler after image bounds are read; it adjusts the mark limit of the
    // buffered stream held in primary.
    override fun onObtainBounds() {
        val stream = primary as RecyclableBufferedInputStream
        stream.fixMarkLimit()
    }

    // Merges base entries into the pending map without overwriting, so pending values win. For
    // example, base {a:1, b:2} after set(a, 9) builds {a:9, b:2}. Afterwards primary is replaced
    // and secondary cleared, so a repeat call returns the same instance without merging again.
    fun build(): Attributes {
        if (secondary != null) {
            val entrySet = (primary as Attributes).data.entries
            val it = entrySet.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                if ((secondary as IdentityHashMap<Any?, Any?>).containsKey(entry.key)) {
                    continue
                }
                (secondary as IdentityHashMap<Any?, Any?>).put(entry.key, entry.value)
            }
            primary = Attributes(secondary as IdentityHashMap<Any?, Any?>)
            secondary = null
        }
        return primary as Attributes
    }

    /** Drops items whose timestamp lies less than 900 after the last kept item. */
    fun collect(list: List<Location2>): List<Location2> {
        // When nothing is dropped, the caller's own list instance is returned.
        var result = list
        val iterator = list.iterator()
        val duplicates = primary as ArrayList<Location2>
        while (iterator.hasNext()) {
            val locationInfo = iterator.next()
            // secondary carries the last kept item across calls. Times 0, 500, 1000 keep 0 and
            // 1000: 500 is only 500 after 0, while 1000 is 1000 after 0. A negative gap keeps the
            // item.
            val previous = secondary as Location2?
            if (previous != null) {
                val elapsed = locationInfo.time - previous.time
                if (elapsed in 0L..899L) {
                    duplicates.add(locationInfo)
                    continue
                }
            }
            secondary = locationInfo
        }
        if (duplicates.isNotEmpty()) {
            val remaining = ArrayList(list)
            // removeAll matches by equals, so items equal to a dropped one are removed as well.
            remaining.removeAll(duplicates)
            result = remaining
        }
        duplicates.clear()
        return result
    }

    fun contains(id: WorkGenerationalId): Boolean {
        // Reads the map under the same lock as the mutating token methods.
        val lock = primary as Any
        return synchronized(lock, {
            (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).containsKey(id)
        })
    }

    // The base map is copied, never edited in place, and keys are compared by identity. The key is
    // also dropped from the pending map so build cannot reinstate it.
    fun discard(key: AttributeKey) {
        if ((primary as Attributes).data.containsKey(key)) {
            val identityHashMap = IdentityHashMap((primary as Attributes).data)
            identityHashMap.remove(key)
            primary = Attributes(identityHashMap)
        }
        if (secondary != null) {
            (secondary as IdentityHashMap<Any?, Any?>?)!!.remove(key)
        }
    }

    // LRU lookup: the key's group moves to just after the head, so removeLast, which starts at
    // head.prev, evicts the least recently used group first. An unknown key gets an empty group
    // and returns null. When the key is already stored, offer is called on the lookup key because
    // the entry keeps its own key.
    fun get(key: Poolable): Any? {
        val map = secondary as HashMap<Any?, Any?>
        var entry = map[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            map[key] = entry
        } else {
            key.offer()
        }
        // Unlinks the entry and moves it right after the head.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        entry.prev = primary as LinkedEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry
        val list = entry.values
        val size = list?.size ?: 0
        // Pops the newest value: after put(k, a) and put(k, b), successive gets return b, a, then
        // null.
        return if (size > 0) list.removeAt(size - 1) else null
    }

    override fun onError(error: Throwable) {
        (primary as SingleObserver<Any>).onError(error)
    }

    // A non-fatal exception from the success consumer goes to onError and suppresses onSuccess;
    // throwIfFatal rethrows fatal ones instead.
    override fun onSuccess(t: Any) {
        val observer = primary as SingleObserver<Any>
        try {
            ((secondary as SingleDoOnSuccess<Any>).onSuccess as Consumer<Any>).accept(t)
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            observer.onError(error)
            return
        }
        observer.onSuccess(t)
    }

    @Synchronized
    fun getOrAddEntryList(str: String): List<Any> {
        if (!(primary as ArrayList<String>).contains(str)) {
            (primary as ArrayList<String>).add(str)
        }
        var list = (secondary as HashMap<String, List<Any>>)[str]
        if (list == null) {
            list = ArrayList<Any>()
            (secondary as HashMap<String, List<Any>>)[str] = list
        }
        return list
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any> {
        val resourceClasses = ArrayList<Any>()
        val iterator = (primary as ArrayList<String?>).iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val list = (secondary as HashMap<String?, List<DecoderEntry<*, *>>>)[next] ?: continue
            val entryIterator = list.iterator()
            while (entryIterator.hasNext()) {
                val entry = entryIterator.next()
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !resourceClasses.contains(
                        entry.resourceClass
                    )
                ) {
                    resourceClasses.add(entry.resourceClass)
                }
            }
        }
        return resourceClasses
    }

    // A null id binds SQL NULL, which "=" matches against no row, so the result is empty.
    fun getTagsForWorkSpecId(str: String?): ArrayList<String?> {
        val statement =
            RoomQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (str == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, str)
        }
        val database = primary as WorkDatabase
        database.assertNotSuspendingTransaction()
        val query: Cursor = queryDatabase(
            database,
            statement,
            false
        )
        // finally closes the cursor and returns the statement to Room's pool even when reading a
        // row throws.
        return try {
            val arrayList = ArrayList<String?>(query.count)
            while (query.moveToNext()) {
                arrayList.add(if (query.isNull(0)) null else query.getString(0))
            }
            arrayList
        } finally {
            query.close()
            statement.release()
        }
    }

    // A new key is spliced in just before the head, at the least-recent end, so a group that was
    // put but never read is evicted first. Values are appended, and get pops from the end.
    fun put(key: Poolable, obj: Any?) {
        val map = secondary as HashMap<Any?, Any?>
        var entry = map[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.next = entry
            entry.prev = entry
            // Links the new entry in right before the head.
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            map[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        entry.values.add(obj)
    }

    fun removeAll(workSpecId: String): List<StartStopToken> {
        val lock = primary as Any
        return synchronized(lock, {
            val tokens = secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>
            // Matches are gathered first and removed afterwards so the token map is not modified
            // while it is being iterated. They are returned in insertion order.
            val map = LinkedHashMap<WorkGenerationalId, StartStopToken>()
            for (entry in tokens.entries) {
                if (entry.key.workSpecId == workSpecId) {
                    map[entry.key] = entry.value
                }
            }
            for (id in map.keys) {
                (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(id)
            }
            map.values.toList()
        })
    }

    override fun toString(): String {
        // Type 4 prints groups in list order with their value counts, such as "GroupedLinkedMap(
        // {k1:2}, {k2:0} )". The trailing ", " is trimmed only when at least one group was
        // printed.
        when (type) {
            4 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val list = current.values
                    builder.append(if (list != null) list.size else 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            8 -> {
                val variable = primary as SolverVariable?
                var s = "[ "
                if (variable != null) {
                    for (i in 0 until 9) {
                        s = s + (primary as SolverVariable).goalStrengthVector[i] + " "
                    }
                }
                return s + "] " + (primary as SolverVariable?)
            }
            else -> return super.toString()
        }
    }

    fun remove(
        id: WorkGenerationalId
    ): StartStopToken? {
        // Returns the removed token, or null when the id was absent.
        val lock = primary as Any
        return synchronized(lock, {
            (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(
                id
            )
        })
    }

    // Scans from the least recently used end. Each group found empty is unlinked, dropped from the
    // map and has its key offered back. Returns null only after every group has been emptied.
    fun removeLast(): Any? {
        val head = primary as LinkedEntry
        var entry = head.prev
        while (true) {
            if (entry == head) {
                return null
            }
            val list = entry.values
            val size = list?.size ?: 0
            val removed = if (size > 0) list.removeAt(size - 1) else null
            if (removed != null) {
                return removed
            }
            // The entry holds no more values: unlink it and drop its key.
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            val map = secondary as HashMap<Any?, Any?>
            val key = entry.key
            map.remove(key)
            (key as Poolable).offer()
            // Still valid after unlinking, because the removed entry's own prev link is left
            // intact.
            entry = entry.prev
        }
    }

    // The pending map is created lazily with room for one entry, and it holds values by key
    // identity until build merges them.
    fun set(key: AttributeKey, value: Any?) {
        if (secondary == null) {
            secondary = IdentityHashMap<Any?, Any?>(1)
        }
        (secondary as IdentityHashMap<Any?, Any?>).put(key, value)
    }

    // Get-or-create under the lock, so concurrent callers with the same id receive one shared
    // token.
    fun tokenFor(id: WorkGenerationalId): StartStopToken {
        val lock = primary as Any
        return synchronized(lock, {
            val map = secondary as LinkedHashMap<WorkGenerationalId, Any>
            var token: Any? = map[id]
            if (token == null) {
                token = StartStopToken(id)
                map[id] = token
            }
            token as StartStopToken
        })
    }
}
