/*
 * Adapts many single-method callback interfaces (RxJava actions, functions and single sources, a
 * future resolver, a task success listener, a synchronization critical section, an inflate
 * listener, an item binder and others) to one class, so that each instance is a small closure.
 * Most overrides switch on kind and cast first and second to whatever that branch expects. The
 * branches cover in-app message impression storage, a blocking campaign fetch over gRPC,
 * rate-limit counters, loading and deleting stored events, choosing a phone verification flow,
 * recaptcha token retrieval, request queueing and camera setup. Some branches build further
 * instances: kind 5 maps through a kind 7 instance, kind 19 through kind 17, and kind 16 listens
 * with kind 15.
 */
package A5

import adapters.ItemBinder
import adapters.ItemView
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.eventstore.EventStore
import app.platform.compat.ViewActionFunction
import app.eventstore.RowFunction
import app.scheduling.EventUploader
import binders.DetailsBinder
import cancel.CancelAction
import captcha.FailureForwarder
import captcha.RecaptchaVerifier
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.installations.FirebaseInstallationsApi
import com.lanviren.taxi.design.customviews.TextField
import details.DetailItem
import domain.CompletionState
import app.payment3.Location2 as Location
import domain.Measure
import app.payment3.VerificationType as PhoneVerificationType
import domain.Token
import domain.VerificationMethod
import domain.VerificationOptions
import errors.ErrorSuppliers
import inflater.OnInflateFinishedListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.Deferred
import java.util.Optional
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import phone.ResultHandler
import phoneinput.ErrorHandler
import phoneinput.PhoneVerificationModel
import queue.EmitterForwarder
import queue.QueuedRequest
import queue.RequestQueue
import records.Record
import repository.SessionRepository
import rows.DetailRowView
import service.Backend
import app.filter.DistanceComparator
import storage.StoreAction
import streams.StreamSteps
import details.DetailStrings as Strings
import app.util4.GeoMath as GeoUtils
import app.util.StringUtils as TextUtil
import util.ValuePair
import verification.VerificationFlow
import verification.VerificationLog

/**
 * Each override reads kind, first and second with unchecked casts, so an instance whose kind does
 * not match the types it was given fails with a ClassCastException only when the callback runs,
 * not at construction.
 */
class h_2(
        val kind: Int,
        val first: Any?,
        val second: Any?
        ) : Action, Function<Any, Any>, CallbackToFutureAdapter.Resolver<Any?>, D.J_2, OnInflateFinishedListener, OnSuccessListener<Any?>,
        SingleOnSubscribe<Any>, ItemBinder<Any?>, SynchronizationGuard.CriticalSection<Any?>, RowFunction, F5.a_2 {

    /**
     * Builds the kind 16 single source. subscribe rejects the site-key string when it is empty
     * before any recaptcha call starts.
     */
    constructor(verifier: RecaptchaVerifier) : this(16, verifier, "YOUR_RECAPTCHA_SITE_KEY")

    /**
     * Builds the kind 17 mapper. It turns a PhoneVerificationType into an Optional flow that
     * reports through onResult and onError.
     */
    constructor(backend: Backend, onResult: ResultHandler, onError: ErrorHandler) : this(17, onResult, onError)

    /**
     * Does not depend on kind: each event goes to first and then to second, so both must implement
     * F5.a_2.
     */
    override fun a(event: F5.b_2) {
        (first as F5.a_2).a(event)
        (second as F5.a_2).a(event)
    }

    /**
     * Switches on kind. Any kind not listed falls to the last branch, which expects an
     * SQLiteDatabase and loads stored events.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            // Kind 3 appends the impression held in second to the stored list and writes the
            // result. k() is called before every write to builder.b, here and in each builder
            // below.
            3 -> {
                val impressions = t as r6.d_2
                val storageClient = first as y_2
                val builder = r6.d_2.C(impressions)
                builder.k()
                r6.d_2.y(builder.b as r6.d_2, second as r6.b_2)
                val updated = builder.i() as r6.d_2
                val storage = storageClient.a
                val write = M_2(1, storage, updated)
                // fromCallable defers the write until subscription. The x_2 callback gets the
                // updated list only after the write completes without error.
                return Completable.fromCallable(write).doOnComplete(x_2(storageClient, updated, 0))
            }
            // Kind 4 keeps only the impressions whose campaign id A() is not in the HashSet in
            // second. For example, ids [a, b, c] with set {b} become [a, c]; an empty set keeps
            // every impression.
            4 -> {
                val impressions = t as r6.d_2
                val storageClient = first as y_2
                E.n_2.i("Existing impressions: " + impressions.toString())
                // Starts from an empty builder, unlike kind 3's copy, so only the impressions
                // added in the loop survive.
                val builder = r6.d_2.B()
                for (impression in impressions.z() as Iterable<r6.b_2>) {
                    val campaignId = impression.A()
                    if (!(second as HashSet<*>).contains(campaignId)) {
                        builder.k()
                        r6.d_2.y(builder.b as r6.d_2, impression)
                    }
                }
                val cleared = builder.i() as r6.d_2
                E.n_2.i("New cleared impression list: " + cleared.toString())
                val storage = storageClient.a
                val write = M_2(1, storage, cleared)
                return Completable.fromCallable(write).doOnComplete(x_2(storageClient, cleared, 1))
            }
            // Kind 5 yields a Maybe of campaigns for the impressions it receives. Every failure
            // inside the fetch chain ends as an empty Maybe.
            5 -> {
                val impressions = t as r6.d_2
                val streamManager = first as F_2
                val campaigns: Maybe<Any>
                // When n.a() is false, no fetch is made. The result is a fresh response whose
                // field set through y (the setter kind 7 uses for the expiration) is 1L.
                if (!streamManager.n.a()) {
                    E.n_2.j("Automatic data collection is disabled, not attempting campaign fetch from service.")
                    val builder = r6.j_2.C()
                    builder.k()
                    r6.j_2.y(builder.b as r6.j_2, 1L)
                    campaigns = Maybe.just(builder.i() as r6.j_2)
                } else {
                    val filter = k_2(11)
                    val cached = second as Maybe<Any>
                    val filtered = cached.filter(filter)
                    // second must emit the object kind 7 reads as installation: a.a is the id and
                    // b.a is the auth token. Values rejected by the k_2(11) filter never reach the
                    // fetch.
                    val fetch: Maybe<Any> = filtered.map(h_2(7, streamManager, impressions))
                    val builder = r6.j_2.C()
                    builder.k()
                    r6.j_2.y(builder.b as r6.j_2, 1L)
                    // An empty or filtered-out source yields the same 1L default response as the
                    // disabled path.
                    val withDefault = fetch.switchIfEmpty(Maybe.just(builder.i() as r6.j_2))
                    val emptyAction = Functions.emptyConsumer<Any?>()
                    // The success side effects run in this order: k_2(12), A_2, g_2 with j, then
                    // g_2 with k. Only the last stage attaches a real error handler, k_2(13).
                    val step1 = withDefault.doOnSuccess(k_2(12)).doOnError(emptyAction)
                    val step2 = step1.doOnSuccess(A_2(streamManager, 0)).doOnError(emptyAction)
                    val step3 = step2.doOnSuccess(A.g_2(streamManager.j, 1)).doOnError(emptyAction)
                    val step4 = step3.doOnSuccess(A.g_2(streamManager.k, 2)).doOnError(emptyAction)
                    val step5 = step4.doOnSuccess(emptyAction).doOnError(k_2(13))
                    // Turns any error into completion without a value, so subscribers never see
                    // the fetch failure.
                    campaigns = step5.onErrorResumeNext(Functions.justFunction(Maybe.empty<Any>()))
                }
                return campaigns
            }
            // Kind 7 builds the FetchEligibleCampaigns request from impressions, device data and
            // installation data, then blocks the calling thread until the call returns.
            7 -> {
                val streamManager = first as F_2
                val impressions = second as r6.d_2
                val installation = t as e_2
                val apiClient = streamManager.e
                E.n_2.j("Fetching campaigns from service.")
                val providerInstaller = apiClient.e
                try {
                    // Repairable or unavailable provider failures are only printed, and the fetch
                    // goes on anyway.
                    ProviderInstaller.installIfNeeded(providerInstaller.a)
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                }
                val grpcClient = apiClient.a.get() as u_2
                val requestBuilder = r6.h_2.D()
                val app = apiClient.b
                // getOptions checks the app is not deleted
                val projectNumber = app.options.gcmSenderId
                requestBuilder.k()
                r6.h_2.y(requestBuilder.b as r6.h_2, projectNumber)
                val impressionList = impressions.z()
                requestBuilder.k()
                r6.h_2.z(requestBuilder.b as r6.h_2, impressionList)
                val clientInfoBuilder = J4.b_2.C()
                // For example, API level 33 gives "33"; the locale string and time-zone id come
                // from the JVM defaults when this runs.
                val sdkVersion = Build.VERSION.SDK_INT.toString()
                clientInfoBuilder.k()
                J4.b_2.A(clientInfoBuilder.b as J4.b_2, sdkVersion)
                val locale = Locale.getDefault().toString()
                clientInfoBuilder.k()
                J4.b_2.B(clientInfoBuilder.b as J4.b_2, locale)
                val timeZone = TimeZone.getDefault().id
                clientInfoBuilder.k()
                J4.b_2.z(clientInfoBuilder.b as J4.b_2, timeZone)
                val context = apiClient.c
                // A failed package lookup gives null. TextUtils.isEmpty treats both null and "" as
                // empty, and in that case the field is left unset.
                val versionName: String? = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("FIAM.Headless", "Error finding versionName : " + e.message)
                    null
                }
                if (!TextUtils.isEmpty(versionName)) {
                    clientInfoBuilder.k()
                    J4.b_2.y(clientInfoBuilder.b as J4.b_2, versionName)
                }
                val clientInfo = clientInfoBuilder.i() as J4.b_2
                requestBuilder.k()
                r6.h_2.A(requestBuilder.b as r6.h_2, clientInfo)
                val appInfoBuilder = r6.f_2.B()
                val app2 = apiClient.b
                // getOptions checks the app is not deleted
                val applicationId = app2.options.applicationId
                appInfoBuilder.k()
                r6.f_2.y(appInfoBuilder.b as r6.f_2, applicationId)
                val installationId = installation.a
                appInfoBuilder.k()
                r6.f_2.z(appInfoBuilder.b as r6.f_2, installationId)
                val authToken = installation.b.a
                appInfoBuilder.k()
                r6.f_2.A(appInfoBuilder.b as r6.f_2, authToken)
                val appInfo = appInfoBuilder.i() as r6.f_2
                requestBuilder.k()
                r6.h_2.B(requestBuilder.b as r6.h_2, appInfo)
                val request = requestBuilder.i() as r6.h_2
                val stub = grpcClient.a
                val unit = TimeUnit.MILLISECONDS
                val callOptions = stub.b as He.d_2
                // 30000 ms becomes 30,000,000,000 ns. The deadline is set on a builder copied from
                // the stub's options, and a new options object is made from that builder.
                val deadline = He.r_2(unit.toNanos(30000L))
                val optionsBuilder = He.d_2.b(callOptions)
                optionsBuilder.e = deadline
                val deadlineOptions = He.d_2(optionsBuilder)
                val channel = stub.a as He.e_2
                Objects.requireNonNull(channel, "channel")
                // Double-checked lazy initialisation: the descriptor is read again under the class
                // lock, so concurrent first calls create only one.
                var method = r6.l_2.a
                if (method == null) {
                    synchronized(r6.l_2::class.java) {
                        method = r6.l_2.a
                        if (method == null) {
                            val fullName = He.d0_2.b("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                                    "FetchEligibleCampaigns")
                            val requestMarshaller = Ne.b_2(r6.h_2.C())
                            val responseMarshaller = Ne.b_2(r6.j_2.z())
                            r6.l_2.a = He.d0_2(fullName, requestMarshaller, responseMarshaller)
                            method = r6.l_2.a
                        }
                    }
                }
                // The executor is installed in the call options together with the BLOCKING flag.
                // Call callbacks then run only when executor.a() is invoked on this thread.
                val executor = Oe.c_2()
                val blockingOptions = He.d_2.b(deadlineOptions.c(Oe.e_2.c, Oe.b_2.BLOCKING))
                blockingOptions.f = executor
                val call = channel.h(method, He.d_2(blockingOptions))
                var interrupted = false
                // Blocks until the unary call completes, running its callbacks on this thread
                val response = try {
                    try {
                        val future = Oe.e_2.b(call, request)
                        // Drives queued work until the future is done. An interrupt is passed to
                        // call.a and remembered, but the loop keeps running until the future
                        // finishes.
                        while (!future.isDone) {
                            try {
                                executor.a()
                            } catch (e: InterruptedException) {
                                call.a("Thread interrupted", e)
                                interrupted = true
                            }
                        }
                        executor.shutdown()
                        // Oe.e_2.c reads the finished future's result. RuntimeExceptions and
                        // Errors are passed with the call to Oe.e_2.a, and its return value is
                        // thrown.
                        Oe.e_2.c(future)
                    } catch (e: RuntimeException) {
                        throw Oe.e_2.a(call, e)
                    } catch (e: Error) {
                        throw Oe.e_2.a(call, e)
                    }
                } finally {
                    // Restores the interrupt flag that the wait swallowed, so callers can still
                    // see the interruption.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
                var campaigns = response as r6.j_2
                // The server's expiration is kept only when it lies between one minute and three days ahead
                val expiration = campaigns.A()
                val now = System.currentTimeMillis()
                if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
                    val expiration2 = campaigns.A()
                    val now2 = System.currentTimeMillis()
                    if (expiration2 <= TimeUnit.DAYS.toMillis(3L) + now2) {
                        return campaigns
                    }
                }
                // Otherwise the response is copied into a builder and the expiration is replaced.
                // A server value of now+30 s fails the first check and now+5 days fails the
                // second; both become now+86,400,000 ms. A value of now+2 h is returned as
                // received.
                val rebuilder = campaigns.o(5) as com.google.protobuf.v_2
                if (rebuilder.a != campaigns) {
                    rebuilder.k()
                    com.google.protobuf.v_2.l(rebuilder.b, campaigns)
                }
                val newExpiration = TimeUnit.DAYS.toMillis(1L) + System.currentTimeMillis()
                rebuilder.k()
                r6.j_2.y(rebuilder.b as r6.j_2, newExpiration)
                campaigns = rebuilder.i() as r6.j_2
                return campaigns
            }
            // Kind 8 reads D() from the counter, for example 4, and writes 5 through y on a copy.
            // It returns a copy of the limits in first where the key from second maps to that
            // counter, replacing any earlier entry for the key.
            8 -> {
                val counter = t as T_2
                val counterBuilder = T_2.F(counter)
                counterBuilder.k()
                T_2.z(counterBuilder.b as T_2)
                val value = counter.D() + 1L
                counterBuilder.k()
                T_2.y(counterBuilder.b as T_2, value)
                val incremented = counterBuilder.i() as T_2
                val limitsBuilder = W_2.B(first as W_2)
                val limiterKey = (second as E5.b_2).a
                limitsBuilder.k()
                W_2.y(limitsBuilder.b as W_2).put(limiterKey, incremented)
                return limitsBuilder.i() as W_2
            }
            // Kind 11 sorts a copy of the list by DistanceComparator around the point derived from
            // second. The list it receives is left in its original order.
            11 -> {
                val list = t as List<Any?>
                val point = GeoUtils.toPoint(second as Location)
                val sorted = ArrayList<Any?>(list)
                sorted.sortWith(DistanceComparator(point, 0))
                return sorted
            }
            // Kind 17 maps ordinal 1 to SERVER_SMS and ordinal 2 to SERVER_MISSED_CALL. Any other
            // ordinal, for example 0, logs a warning and returns an empty Optional.
            17 -> {
                val type = t as PhoneVerificationType
                val ordinal = type.ordinal
                val onResult = first as ResultHandler
                val onError = second as ErrorHandler
                var flow: VerificationFlow? = null
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        VerificationLog.logger.warn("Unsupported PhoneVerificationType = " + type)
                    } else {
                        flow = VerificationFlow(VerificationMethod.SERVER_MISSED_CALL, onResult, onError)
                    }
                } else {
                    flow = VerificationFlow(VerificationMethod.SERVER_SMS, onResult, onError)
                }
                return Optional.ofNullable(flow)
            }
            // Kind 19 stores the number first, then picks a flow on the calling thread. scan
            // without a seed emits its first input unchanged, so findFirst returns the first
            // element that passes the filter and the map. No such element throws what
            // ErrorSuppliers(1, types) supplies.
            19 -> {
                val options = t as VerificationOptions
                val number = second as String
                val model = first as PhoneVerificationModel
                model.pendingNumber = number
                val backend = model.backend
                val onResult = ResultHandler(model, 1)
                val onError = ErrorHandler(model, 2)
                val types = options.types
                val flow = Observable.fromIterable(types)
                        .map(h_2(backend, onResult, onError))
                        .filter(StreamSteps(15))
                        .map(StreamSteps(16))
                        .scan(StreamSteps(17))
                        .blockingStream()
                        .findFirst()
                        .orElseThrow(ErrorSuppliers(1, types)) as VerificationFlow
                // The model's active flow and its callback are set only after a flow was found, so
                // a throw leaves both unchanged.
                model.activeFlow = flow
                flow.callback = model.flowCallback
                return flow
            }
            // Kind 23 returns the empty Completable when the state is already completed. Otherwise
            // the token value is stored through StoreAction, which runs only on subscription.
            23 -> {
                val state = t as CompletionState
                val repository = first as SessionRepository
                val result: Completable
                if (state.completed) {
                    result = CompletableEmpty.INSTANCE
                } else {
                    val value = (second as Token).value
                    val store = repository.store
                    result = CompletableFromAction(StoreAction(store, value))
                }
                return result
            }
            24 -> {
                return (first as SessionRepository).save(second as Record)
            }
            else -> {
                // Loads up to config.b events for the context's own priority, then fills the rest
                // from the other priorities in Priority.values() order. For example, a limit of
                // 100 with 70 found leaves 30 for the next priority; at 0 remaining, the loop
                // stops.
                val database = t as SQLiteDatabase
                val eventStore = first as R2.i
                val config = eventStore.d
                val maxEvents = config.b
                val context = second as TransportContext
                val events = eventStore.g(database, context, maxEvents)
                for (priority in Priority.values()) {
                    if (priority != context.priority) {
                        val remaining = config.b - events.size
                        if (remaining <= 0) {
                            break
                        }
                        events.addAll(eventStore.g(database, context.withPriority(priority), remaining))
                    }
                }
                val metadata = HashMap<Long, MutableSet<R2.h_2>>()
                // Builds a clause such as "event_id IN (4,9,12)". Commas go only between ids.
                val selection = StringBuilder("event_id IN (")
                for (index in 0 until events.size) {
                    selection.append(events[index].id)
                    if (index < events.size - 1) {
                        selection.append(',')
                    }
                }
                selection.append(')')
                val cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"),
                        selection.toString(), null, null, null, null)
                try {
                    // Groups metadata rows into one set per event id. Rows are read only inside
                    // try, so the cursor is closed even when reading throws.
                    while (cursor.moveToNext()) {
                        val eventId = cursor.getLong(0)
                        var entries = metadata[eventId]
                        if (entries == null) {
                            entries = HashSet()
                            metadata[eventId] = entries
                        }
                        entries.add(R2.h_2(cursor.getString(1), cursor.getString(2)))
                    }
                } finally {
                    cursor.close()
                }
                // iterator.set replaces each event that has metadata in place, keeping its id, its
                // transport context and the list order. Events without metadata rows stay as
                // loaded.
                val iterator = events.listIterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (!metadata.containsKey(event.id)) {
                        continue
                    }
                    val builder = event.event.toBuilder()
                    val eventId = event.id
                    for (entry in metadata[eventId]!!) {
                        builder.addMetadata(entry.a, entry.b)
                    }
                    val withMetadata = builder.build()
                    iterator.set(PersistedEvent.create(eventId, event.transportContext, withMetadata))
                }
                return events
            }
        }
    }

    /**
     * The inflated view is added to the text field before the callback gets it, so the callback
     * sees it already attached.
     */
    override fun onInflateFinished(view: View) {
        val textField = first as TextField
        val callback = second as (View) -> Unit
        textField.addView(view)
        callback.invoke(view)
    }

    /**
     * w.m_2.g maps the item type to a case from 0 to 3. Any other result returns without changing
     * the view. Each case sets the title and chooses the formatter for the value text.
     */
    override fun c(item: Any?, view: ItemView) {
        val detail = item as DetailItem
        val binder = first as DetailsBinder
        val detailKind = w.m_2.g(detail.type)
        val strings = second as Strings
        val formatters = binder.formatters
        val value = detail.value
        val row: DetailRowView
        val text: String
        when (detailKind) {
            0 -> {
                row = view as DetailRowView
                row.title.setText(strings.measureWithOptionTitle())
                val pair = value as ValuePair
                text = formatters.measureFormatter().formatWithOption(pair.first as Measure, pair.second as Boolean)
            }
            1 -> {
                row = view as DetailRowView
                row.title.setText(strings.dateTitle())
                text = formatters.dateFormats().dateFormat.format(value as Long)
            }
            2 -> {
                row = view as DetailRowView
                row.title.setText(strings.timeTitle())
                text = formatters.dateFormats().timeFormat.format(value as Long)
            }
            3 -> {
                row = view as DetailRowView
                row.title.setText(strings.measureTitle())
                text = formatters.measureFormatter().format(value as Measure)
            }
            else -> return
        }
        row.value.setText(text)
    }

    /**
     * Kind 25 skips the delete when there are no ids, so no statement with an empty list is
     * compiled. Any other kind records each map entry as dropped events, so {"logA": 3} calls
     * recordDropped(3, …, "logA").
     */
    override fun execute(): Any? {
        when (kind) {
            25 -> {
                val eventStore = (first as EventUploader).eventStore
                val ids = second as Iterable<*>
                if (ids.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(ids)
                    eventStore.getDb().compileStatement(sql).execute()
                }
                return null
            }
            else -> {
                val uploader = first as EventUploader
                for ((key, value) in second as Map<String, Int>) {
                    val count = value.toLong()
                    uploader.clientHealthMetricsStore.recordDropped(count, LogEventDropped.Reason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    /**
     * The received image is not used: the Ec.b_2 held in first is what goes to second.
     */
    override fun l(image: D.K_2) {
        val proxy = first as Ec.b_2
        (second as D.J_2).l(proxy)
    }

    /**
     * Kind 15 fails the emitter with a RuntimeException when the token result is null or
     * TextUtil.hasText rejects the token. Otherwise it emits the token and logs success.
     */
    override fun onSuccess(result: Any?) {
        val response = result as N3.d_2
        val verifier = first as RecaptchaVerifier
        val tokenResult = (response.a as z3.a_2).b
        val token: String? = if (tokenResult == null) {
            null
        } else {
            tokenResult.a
        }
        val hasToken = TextUtil.hasText(token)
        val emitter = second as SingleEmitter<Any?>
        if (hasToken) {
            verifier.logger.info("Recaptcha succeeded")
            emitter.onSuccess(token)
        } else {
            emitter.onError(RuntimeException("Recaptcha operation succeeded, but token is empty"))
        }
    }

    /**
     * Kind 0 stores the response in i.d. Kinds 1 and 2 handle a displayed message's event. Any
     * other kind caches second as a Maybe.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (first as i).d = second as r6.j_2
            }
            1 -> {
                val display = first as r_2
                val eventsManager = display.f
                val message = display.h
                // Only when message.b.b is false is a listener added to the installation-id task,
                // running on executor g. Kind 2 also calls c with "fiam_dismiss" at that point.
                if (!message.b.b) {
                    val task = (eventsManager.c as FirebaseInstallationsApi).id
                    task.addOnSuccessListener(eventsManager.g, I_2(eventsManager, message, second as q5.r_2, 0))
                }
                val listeners = eventsManager.f.c.values.iterator()
                // Any registered listener makes this fail
                if (listeners.hasNext()) {
                    Y5.j_2.w(listeners.next())
                    throw NullPointerException()
                }
            }
            2 -> {
                val display = first as r_2
                val eventsManager = display.f
                val message = display.h
                if (!message.b.b) {
                    val task = (eventsManager.c as FirebaseInstallationsApi).id
                    task.addOnSuccessListener(eventsManager.g, I_2(eventsManager, message, second as q5.q_2, 1))
                    eventsManager.c(message, "fiam_dismiss", false)
                }
                val listeners = eventsManager.f.b.values.iterator()
                // Any registered listener makes this fail
                if (listeners.hasNext()) {
                    Y5.j_2.w(listeners.next())
                    throw NullPointerException()
                }
            }
            else -> {
                val cache = first as Z_2
                // Maybe.just throws for null, so second must be non-null here.
                cache.c = Maybe.just(second as W_2)
            }
        }
    }

    /**
     * Kind 16 throws IllegalArgumentException on an empty key. Single.create catches exceptions
     * thrown from subscribe and passes them to onError.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            16 -> {
                val verifier = first as RecaptchaVerifier
                val client = verifier.client
                if (TextUtils.isEmpty(second as String)) {
                    throw IllegalArgumentException("Null or empty site key in verifyWithRecaptcha")
                }
                val apiManager = client.h
                val apiCall = z3.e_2(apiManager)
                // The call is registered with the manager before its completion is attached. The
                // activity-scoped listeners are removed when the activity stops, and failures go
                // to FailureForwarder.
                apiManager.b.d(0, apiCall)
                val response = N3.d_2()
                val converter = f3.m_2(response)
                val source = TaskCompletionSource<Any?>()
                apiCall.S(f3.u_2(apiCall, source, converter))
                val task = source.task
                val activity = verifier.activity
                task.addOnSuccessListener(activity, h_2(15, verifier, emitter))
                        .addOnFailureListener(activity, FailureForwarder(emitter, 0))
            }
            else -> {
                // Any other kind queues the single, with its success and error forwarded to this
                // emitter. The cancellable is set before the request is enqueued, so a disposal
                // reaches CancelAction once the request is queued. drain runs after the lock is
                // released.
                val queue = first as RequestQueue
                val single = second as Single<Any?>
                val request = QueuedRequest()
                val forwardSuccess = SingleDoOnSuccess(single, EmitterForwarder(emitter, 0))
                request.request = SingleDoOnError(forwardSuccess, EmitterForwarder(emitter, 1))
                emitter.setCancellable(CancelAction(2, queue, request))
                synchronized(queue.lock) {
                    queue.pending.addLast(request)
                }
                queue.drain()
            }
        }
    }

    /**
     * The returned string labels the future. Kind 12 records the start with elapsedRealtime, a
     * monotonic clock that is unaffected by wall-clock changes, and runs initialisation on the
     * camera executor.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            12 -> {
                val cameraX = first as C.u_2
                val executor = cameraX.d
                val startTime = SystemClock.elapsedRealtime()
                executor.execute(C.s_2(cameraX, second as Context, executor, completer, startTime, 0))
                return "CameraX initInternal"
            }
            21 -> {
                val provider = first as M.e_2
                val cameraX = second as C.u_2
                // Kind 21 builds the initialization chain while holding provider.a. x1.c_2
                // completes the completer with cameraX.
                synchronized(provider.a) {
                    val ready = G.d_2.b(G.h_2.c)
                    val initialize = K9.b_2(cameraX, 3)
                    val directExecutor = android.support.v4.media.session.a_2.G()
                    G.f_2.a(G.f_2.h(ready, initialize, directExecutor), x1.c_2(5, completer, cameraX),
                            android.support.v4.media.session.a_2.G())
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            22 -> {
                val textureView = first as N.v_2
                // Kind 22 hands the surface to the request. N.q_2 completes the completer with the
                // outcome, and the label includes both the request and the surface.
                a.a_2.E("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest = textureView.h
                val directExecutor = android.support.v4.media.session.a_2.G()
                val onResult = N.q_2(completer, 1)
                val surface = second as Surface
                surfaceRequest.c(surface, directExecutor, onResult)
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
            }
            else -> {
                // Any other kind completes the completer from the Deferred's completion through
                // ViewActionFunction and uses second as the label.
                val deferred = first as Deferred<*>
                deferred.invokeOnCompletion(ViewActionFunction(7, completer, deferred) as (Throwable?) -> Unit)
                return second
            }
        }
    }
}
