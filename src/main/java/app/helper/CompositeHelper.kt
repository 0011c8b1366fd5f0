/*
 * Bundles unrelated callbacks and helpers into one class whose two untyped fields, primary and
 * secondary, take a different role depending on which constructor built the instance. Each method
 * casts those fields to the types it needs, so an instance works only with the methods that match
 * its constructor, and a mismatched call generally fails at a cast. Shared state lives only in
 * those two fields. Some of it is guarded: the counter table by a coroutine Mutex, the key map by
 * its concurrent type, task bookkeeping by the registry's lock and write-lock counts by the
 * monitor on this instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.helper

import app.text.SpanStyle
import app.text.SpanWrapper
import app.text.SpannableHolder
import app.text.SpannableProvider
import app.text.MatchResult
import app.concurrent.CancellationState
import kotlinx.coroutines.runBlocking
import app.spans.SpanTarget
import com.google.common.util.concurrent.FutureCallback
import androidx.core.os.CancellationSignal
import app.keys.KeyEntry
import app.store.CancelPolicyText
import app.store.KeyedStore
import kotlinx.coroutines.sync.Mutex
import app.image2.SuspendBlock
import app.callbacks.SwitchCallback
import app.plugins.ErrorLogConsumer
import app.logging.Logger
import app.location.CollectionBinder
import app.payment.card.CardItem
import app.payment.card.CardData
import app.payment3.EntityId
import app.payment2.PaymentAccountStatus
import android.animation.Animator
import android.hardware.camera2.CameraDevice
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.fragment.app.SpecialEffectsController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import app.camera.PendingRequest
import app.camera.MessageBuilder
import app.camera.CameraFragment
import app.cameracompat.CameraUtils
import app.config.errors.ConfigException
import app.config.CacheEntry
import app.config.ConfigSource
import app.config.rollouts.RolloutBuilder
import app.config.rollouts.RolloutsState
import app.config.rollouts.RolloutFlags
import com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker
import com.bumptech.glide.util.Preconditions
import app.tasks.TaskRegistry

class CompositeHelper : OnCompleteListener<Any?>, SpannableProvider, CancellationSignal.OnCancelListener,
  MatchResult, KeyedStore, FutureCallback<Any?> {
  /**
   * Role set by the constructor, for example a Mutex, ConcurrentHashMap, CancellationState,
   * ConfigSource, Logger, PendingRequest or write-lock map, as each method's cast expects.
   */
  @JvmField
  var primary: Any? = null
  /**
   * Partner of primary: a count table, CancelPolicyText, ScheduledFuture, CameraFragment,
   * CollectionBinder, CardView or lock pool, depending on the constructor.
   */
  @JvmField
  var secondary: Any? = null

  constructor()

  /**
   * Starts with a new mutex and an empty count table, then runs a [SuspendBlock] for [key] blocking.
   */
  constructor(key: Any?) {
    this.primary = Mutex()
    this.secondary = LinkedHashMap<Any?, Int>()
    runBlocking(block = SuspendBlock(this, key, null))
  }

  constructor(primary: Any?, secondary: Any?) {
    this.primary = primary
    this.secondary = secondary
  }

  /**
   * Same two roles as the two-argument form, but taken in the opposite order.
   */
  constructor(secondary: Any?, primary: Any?, isConfiguration: Boolean) {
    this.secondary = secondary
    this.primary = primary
  }

  /**
   * Only secondary is set and primary stays null, which fits methods that read only secondary,
   * such as findMatchingEntry or setCardPadding.
   */
  constructor(arg1: Boolean, arg2: Any?) {
    this.secondary = arg2
  }

  /**
   * A null future fails here with a NullPointerException whose message is "future", but
   * cancellation may be null; cancel2 relies on both.
   */
  constructor(cancellation: CancellationState?, future: ScheduledFuture<*>?) {
    this.primary = cancellation
    java.util.Objects.requireNonNull(future, "future")
    this.secondary = future
  }

  constructor(secondary: CancelPolicyText?) {
    primary = ConcurrentHashMap<Any, Any>()
    this.secondary = secondary
  }

  /**
   * Indexes each entry under the key that the CancelPolicyText derives from it, so a later entry
   * with the same derived key replaces the earlier one.
   */
  override fun onEntry(entry: KeyEntry) {
    (primary as ConcurrentHashMap<Any, Any>)[(secondary as CancelPolicyText).keyOf(entry)] = entry
  }

  /**
   * Drops the finished request, then closes the device only if canClose holds and the state
   * ordinal is 4 or 6, or is 5 with pendingCount not zero; for example, ordinal 5 with
   * pendingCount 0 leaves the device open.
   */
  override fun onSuccess(o: Any?) {
    (secondary as CameraFragment).pendingRequests.remove(primary as PendingRequest)
    val stateOrdinal: Int = MessageBuilder.ordinal((secondary as CameraFragment).state)
    if ((stateOrdinal == 4 || (if (stateOrdinal != 5) stateOrdinal == 6 else (secondary as CameraFragment).pendingCount != 0)) && (secondary as CameraFragment).canClose()) {
      val device: CameraDevice? = (secondary as CameraFragment).cameraDevice
      if (device != null) {
        // Clearing cameraDevice after closing makes a later call skip the close, because of the
        // null check above.
        CameraUtils.close(device)
        (secondary as CameraFragment).cameraDevice = null
      }
    }
  }

  override fun onFailure(exception: Throwable) {

  }

  /**
   * Null until handleMatch has stored its first span.
   */
  override fun getResult(): SpannableHolder? {
    return primary as SpannableHolder?
  }

  override fun onCancel() {
    (primary as Animator).end()
    // Priority 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
    // for this tag.
    if (Log.isLoggable(
        "FragmentManager",
        2
      )
    ) Log.v(
      "FragmentManager",
      "Animator from operation " + (secondary as SpecialEffectsController.Operation) + " has been canceled."
    )
  }

  override fun handleMatch(
    s: CharSequence,
    start: Int,
    end: Int,
    meta: SpanStyle
  ): Boolean {
    // A match whose flags include the bit with value 4 gets no span but still reports true.
    if ((meta.flags and 4) > 0) {
      return true
    }

    // Builds the holder once, on the first span: it passes s itself when s is already Spannable,
    // and a SpannableString copy otherwise.
    if (primary == null) {
      primary =
        SpannableHolder((if (s is Spannable) s else SpannableString(s)))
    }

    secondary as SpanTarget
    (primary as SpannableHolder).setSpan(SpanWrapper(meta),
      start,
      end,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return true
  }

  /**
   * Removes this completion source from the registry's pending set under the registry's own lock,
   * whatever the task's outcome.
   */
  override fun onComplete(task: Task<Any?>) {
    val owner: TaskRegistry = primary as TaskRegistry
    val tcs: TaskCompletionSource<*> = secondary as TaskCompletionSource<*>
    synchronized(
      owner.lock
    ) { owner.pending.remove(tcs) }
  }

  /**
   * Marks the shared state cancelled first, then cancels the future without interrupting a run
   * already in progress.
   */
  fun cancel2() {
    (primary as CancellationState).cancelled = true
    (secondary as ScheduledFuture<*>).cancel(false)
  }

  /**
   * Holding the mutex across the read and the write keeps two callers from both reading the same
   * count; a key seen for the first time counts from 0 and returns 1.
   */
  suspend fun incrementCounter(key: Any?): Int {
    val mutex = primary as Mutex
    mutex.lock()
    try {
      val map = secondary as LinkedHashMap<Any?, Int>
      val value = map.get(key) ?: 0
      val next = value + 1
      // put returns the value it replaced, which is the same value read above, so the result
      // always equals next.
      val prev = map.put(key, next) ?: 0
      return prev + 1
    } finally {
      mutex.unlock(null)
    }
  }

  /**
   * Returns the first item, in the binder's order, whose data key is in versions; a null or empty
   * versions gives null even when items exist.
   */
  fun findMatchingEntry(packageName: String, versions: Collection<*>?): CardItem? {
    val items = (secondary as CollectionBinder).getByKey(packageName) as Collection<CardItem>
    if (versions == null || versions.isEmpty()) {
      return null
    }
    for (item in items) {
      val data = item.data as CardData
      if (versions.contains(data.key)) {
        return item
      }
    }
    return null
  }

  /**
   * Like findMatchingEntry, but the match must also be enabled, and the result is only whether one
   * exists.
   */
  fun hasEnabledKey(packageName: String, versions: Collection<*>?): Boolean {
    val items = (secondary as CollectionBinder).getByKey(packageName) as Collection<CardItem>
    if (versions == null || versions.isEmpty()) {
      return false
    }
    for (item in items) {
      val data = item.data as CardData
      if (data.enabled && versions.contains(data.key)) {
        return true
      }
    }
    return false
  }

  /**
   * Keys of items whose status is ACCEPTED or ACCEPTED_PENDING; repeated keys collapse in the set,
   * and no match gives an empty set.
   */
  fun getAcceptedKeys(packageName: String): HashSet<EntityId?> {
    val accepted: HashSet<EntityId?> = HashSet<EntityId?>()
    for (item: CardItem in (secondary as CollectionBinder).getByKey(packageName) as Collection<CardItem>) {
      val data = item.data as CardData
      if (data.status === PaymentAccountStatus.ACCEPTED || data.status === PaymentAccountStatus.ACCEPTED_PENDING) {
        accepted.add(data.key)
      }
    }
    return accepted
  }

  /**
   * Builds one assignment per rollout, reading its parameter value from the active config first
   * and the defaults second; every assignment carries the cache's templateVersion.
   */
  @Throws(ConfigException::class)
  fun parseRollouts(cache: CacheEntry): RolloutsState {
    val rollouts: JSONArray = cache.rollouts
    val timestamp: Long = cache.templateVersion
    val rolloutAssignmentList = HashSet<Any?>()

    var i = 0
    while (i < rollouts.length()) {
      try {
        val rolloutObject = rollouts.getJSONObject(i)
        val rolloutId = rolloutObject.getString("rolloutId")
        val affectedKeys = rolloutObject.getJSONArray("affectedParameterKeys")

        // Only index 0 is used; extra keys just cause a warning.
        if (affectedKeys.length() > 1) {
          Log.w(
            "FirebaseRemoteConfig",
            String.format(
              "Rollout has multiple affected parameter keys." +
                  "Only the first key will be included in RolloutsState. " +
                  "rolloutId: %s, affectedParameterKeys: %s",
              rolloutId,
              affectedKeys
            )
          )
        }
        // optString yields an empty key when affectedParameterKeys is empty.
        val affectedKey = affectedKeys.optString(0, "")
        val cachedActiveConfig = (primary as ConfigSource).getCached()
        // A key missing from the active config makes getString throw; the catch turns that into
        // null, so the defaults get tried.
        var affectedParameterValue =
          if (cachedActiveConfig != null) try {
            cachedActiveConfig.configs.getString(affectedKey)
          } catch (e: JSONException) {
            null
          } else null

        // A missing default cache, or a key missing from it, ends in an empty value, so
        // parameterValue is never null below.
        if (affectedParameterValue == null) {
          val cachedDefaultConfig: CacheEntry? = (secondary as ConfigSource).getCached()
          affectedParameterValue = try {
            cachedDefaultConfig?.configs?.getString(affectedKey)
          } catch (e: JSONException) {
            ""
          } ?: ""
        }

        // Loads RolloutFlags before the builder is filled in.
        RolloutFlags.value
        val builder = RolloutBuilder()
        if (rolloutId == null) {
          throw NullPointerException("Null rolloutId")
        }
        builder.rolloutId = rolloutId
        // A missing variantId makes getString throw JSONException, which the catch below turns
        // into a ConfigException.
        val variantId = rolloutObject.getString("variantId")
        if (variantId == null) {
          throw NullPointerException("Null variantId")
        }
        builder.variantId = variantId
        if (affectedKey == null) {
          throw NullPointerException("Null parameterKey")
        }
        builder.parameterKey = affectedKey
        builder.parameterValue = affectedParameterValue
        builder.templateVersion = timestamp
        builder.presenceMask = builder.presenceMask or 1

        rolloutAssignmentList.add(builder.build())
      } catch (e: JSONException) {
        throw ConfigException(
          "Exception parsing rollouts metadata to create RolloutsState.",
          e
        )
      }
      i++
    }
    return RolloutsState(rolloutAssignmentList)
  }

  /**
   * Returns (count, key) for the entry with the largest count, and ties keep the earliest entry;
   * for {a=2, b=5, c=5}, b replaces a because 5 > 2, c does not replace b, and the result is (5,
   * b).
   */
  fun findMostFrequent(): Pair<Any?, Any?> {
    val map = secondary as LinkedHashMap<*, *>
    val first = map.entries.firstOrNull()

    val best = if (first == null) {
      null
    } else {
      var bestEntry: Map.Entry<*, *>? = first
      val iterator = map.entries.iterator()
      if (iterator.hasNext()) {
        iterator.next()
        var bestValue = (bestEntry!!.value as Number).toInt()
        while (iterator.hasNext()) {
          val candidate = iterator.next()
          val value = (candidate.value as Number).toInt()
          if (bestValue < value) {
            bestEntry = candidate
            bestValue = value
          }
        }
      }
      bestEntry
    }

    val resultPair = best?.let {
      Pair<Any?, Any?>(it.value, it.key)
    }

    // On an empty map, best is null, so this throws a NullPointerException.
    return resultPair!!
  }

  /**
   * Decrements the lock's holder count under this instance's monitor; at zero, the lock leaves the
   * map and goes back to the pool. For example, a count of 2 becomes 1 and the entry stays, while
   * 1 becomes 0 and the entry is removed.
   */
  fun releaseLock(safeKey: String) {
    val entry: DiskCacheWriteLocker.WriteLock
    synchronized(
      this
    ) {
      var map = primary as HashMap<String, DiskCacheWriteLocker.WriteLock>
      val found = map[safeKey]
      Preconditions.checkNotNull(
        found,
        "Argument must not be null"
      )
      entry = found as DiskCacheWriteLocker.WriteLock
      val currentCount = entry.interestedThreads
      // A count already at 0 makes check throw an IllegalStateException before anything changes.
      check(currentCount >= 1) { "Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + entry.interestedThreads }
      val decCount = currentCount - 1
      entry.interestedThreads = decCount
      if (entry.interestedThreads == 0) {
        map = primary as HashMap<String, DiskCacheWriteLocker.WriteLock>
        val removed: DiskCacheWriteLocker.WriteLock? = map.remove(safeKey)

        check(
          removed!!.equals(entry)
        ) { "Removed the wrong lock, expected to remove: " + entry + ", but actually removed: " + removed + ", safeKey: " + safeKey }
        (secondary as DiskCacheWriteLocker.WriteLockPool).offer(removed)
      }
    }
    // The unlock uses the entry captured inside the block and runs after the monitor is released,
    // even when the entry was just offered back to the pool.
    entry.lock.unlock()
  }

  /**
   * A null or empty versions completes at once without touching the items; otherwise the matching
   * items pass through the filters and maps, then are collected into one list for the
   * SwitchCallback step.
   */
  fun clearMatchingAsync(packageName: String, versions: Collection<String?>?): Completable {
    val items = (secondary as CollectionBinder).getByKey(packageName)
    if (versions == null || versions.isEmpty()) {
      return CompletableEmpty.INSTANCE
    }

    val observable = Observable.fromIterable(items as Collection<Any>)
    val filteredObservable = ObservableFilter(observable, ContainsFilter(versions))
    val mappedVersions = ObservableFilter(ObservableFilter(filteredObservable, PipelineFunction(19)), PipelineFunction(20))
      .map(PipelineFunction(21))

    val singleObservable = mappedVersions.toList()
    val flatMappedObservable = SingleMap(singleObservable, PipelineFunction(22))
    val result = SingleFlatMapCompletable(flatMappedObservable, SwitchCallback(this, 20) as io.reactivex.rxjava3.functions.Function<Any?, io.reactivex.rxjava3.core.CompletableSource>)
    // Errors are logged through the Logger in primary and then turned into normal completion, so
    // subscribers never receive an error.
    return result.doOnError(ErrorLogConsumer(primary as Logger, 14)).onErrorComplete(Functions.alwaysTrue())
  }

  fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
    val cardView = secondary as CardView
    // Records the shadow bounds on the card before the delegate applies the new padding.
    cardView.mShadowBounds.set(left, top, right, bottom)
    val previousPadding = cardView.mContentPadding
    // The card's own padding (content plus extra) is set by its delegate's setShadowPadding, the
    // one path to the card's super.setPadding; it stores the same extra padding in d again.
    cardView.mCardViewDelegate.setShadowPadding(left, top, right, bottom)
  }

  /** Whether the saved card with the given key has an account at one of the gateways (their ids). */
  fun contains(id: String?, gateways: List<*>): Boolean = find(id, gateways) != null

  /** The saved card's account (of those under the given key) at one of the gateways; null when none is. */
  fun find(id: String?, gateways: List<*>): CardItem? =
    ((secondary as CollectionBinder).getByKey(id) as Collection<CardItem>).firstOrNull { gateways.contains((it.data as CardData).ownerId) }
}
