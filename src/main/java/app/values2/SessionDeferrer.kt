/*
 * Builds one of three reactive pipelines on demand, chosen by the constructor used: an emulator
 * check over several detectors, a root check, or a time-zone request followed by two further
 * steps. The emulator and root pipelines race their work against a timeout and save the outcome
 * through CheckResultSaver, or through TimeoutHandler when time runs out. The constructors only
 * store their arguments in untyped fields, and get casts them back according to kind.
 */
package app.values2

import android.content.Context
import android.content.SharedPreferences
import app.cards.CardFormatter
import app.trips.ServiceConfig
import app.context.BootAwarePreferences
import app.emulator.EmulatorDetector
import app.emulator.RootDetector
import app.helper.CompositeHelper
import app.media.ConfigurableAdapter
import app.media.ContextTask
import app.payment3.Point2
import app.payment3.TimeZoneRequest
import app.subjects.EventPayload
import app.sync.ActionRunner
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit

internal class SessionDeferrer : Supplier<Any> {
    private val source: Any
    private val store: Any
    private val timeoutMillis: Long
    /**
     * 0 for emulator, 1 for root and 2 for time zone; each constructor fixes it together with the
     * types held in source and store.
     */
    private val kind: Int

    constructor(
        context: Context,
        timeoutMillis: Long,
        prefs: SharedPreferences
    ) {
        kind = 1
        source = context
        this.timeoutMillis = timeoutMillis
        store = prefs
    }

    constructor(context: Context, prefs: BootAwarePreferences) {
        kind = 0
        source = context
        // Fixed at 1000 ms, the same figure that TimeoutHandler's matching constructor puts in its
        // message.
        timeoutMillis = 1000
        store = prefs
    }

    constructor(
        manager: CompositeHelper,
        entry: Point2,
        timeoutMillis: Long
    ) {
        kind = 2
        source = manager
        store = entry
        this.timeoutMillis = timeoutMillis
    }

    override fun get(): Any {
        val timeout = timeoutMillis
        val store = store
        val src = source
        return when (kind) {
            0 -> {
                val context = src as Context
                val prefs = store as SharedPreferences

                // flatMapMaybe subscribes to all four at once, so results arrive in completion
                // order on their own schedulers, not in list order, and takeUntil disposes the
                // checks still running once a true arrives.
                val checks = listOf(
                    DeviceChecks.wrapWithLogging(ConfigurableAdapter(16), DeviceChecks.THREAD_SCHEDULER),
                    DeviceChecks.wrapWithLogging(RootDetector(context), Schedulers.io()),
                    DeviceChecks.wrapWithLogging(EmulatorDetector(context, 0), DeviceChecks.THREAD_SCHEDULER),
                    DeviceChecks.wrapWithLogging(EmulatorDetector(context, 1), DeviceChecks.THREAD_SCHEDULER)
                )
                // In the chain below, if no checker returns true and one of them fails, its
                // Optional.empty() is the last element, IS_PRESENT drops it and the Maybe
                // completes empty, so nothing is saved.
                val bootAware = prefs as BootAwarePreferences

                // Used only when no result arrives in time: subscribing to it runs TimeoutHandler,
                // which saves UNKNOWN, and it then completes empty, so CheckResultSaver is
                // skipped.
                val onTimeout = Maybe.empty<Boolean>().doOnSubscribe(TimeoutHandler(bootAware))

                // Stops at the first checker that reports an emulator; falls back to "not an emulator".
                Observable.fromIterable(checks)
                    .flatMapMaybe(CheckResultMapper.WRAP_SINGLE_OPTIONAL as Function<Single<*>, Maybe<Optional<Boolean>>>)
                    .takeUntil(CheckResultMapper.OR_FALSE)
                    .lastElement()
                    .defaultIfEmpty(Optional.of(false))
                    .filter(CheckResultMapper.IS_PRESENT)
                    .map(CheckResultMapper.UNWRAP)
                    .timeout(timeout, TimeUnit.MILLISECONDS, Schedulers.computation(), onTimeout)
                    .doOnSuccess(CheckResultSaver(bootAware, 0))
            }
            1 -> {
                val context = src as Context
                val prefs = store as SharedPreferences

                val onTimeout = Maybe.empty<Boolean>().doOnSubscribe(TimeoutHandler(prefs, timeout))
                // ContextTask runs on the io scheduler when the pipeline is subscribed. An
                // exception is logged and yields an empty Maybe, so no status is saved.
                val maybeTrue: Maybe<Boolean> = Maybe.defer<Boolean> {
                    try {
                        Maybe.just(ContextTask(context, 3).run())
                    } catch (e: Exception) {
                        app.root.RootDetector.logger.error("Error while check root on device: ${e.message}", e)
                        Maybe.empty()
                    }
                }.subscribeOn(Schedulers.io())
                // If ContextTask takes longer than timeout ms, the fallback saves UNKNOWN under
                // IS_ROOTED_KEY instead of YES or NO.
                maybeTrue.timeout(timeout, TimeUnit.MILLISECONDS, Schedulers.computation(), onTimeout)
                    .doOnSuccess(CheckResultSaver(prefs, 1))
            }
            else -> {
                // Here the constructor's third argument is sent as the request timestamp and
                // passed on to EventPayload and ActionRunner.
                val manager = src as CompositeHelper
                // Throws ClassCastException unless the manager's primary is a CardFormatter whose
                // backend is a ServiceConfig.
                val composite = manager.primary as CardFormatter
                val result = (composite.backend as ServiceConfig).api.checkTimeZone(TimeZoneRequest().apply {
                    point = store as Point2
                    timestamp = timeout
                })
                    .flatMap(EventPayload((store as Point2), 0, timeout))
                    .flatMap(ActionRunner(manager, timeout, store, 0) as Function<Any, Single<Any>>)
                result
            }
        }
    }
}
