/*
 * A single adapter class implements many callback interfaces (future resolvers, Rx functions and
 * consumers, list binders, inflation and image listeners, a metrics logger) and routes each call
 * to the object held in target, casting it to the type that callback expects. The constructor's
 * tag picks the branch where one interface method serves several uses: attachCompleter, the
 * one-argument apply, bind and the one-argument accept. The other methods ignore the tag and
 * assume target has the single type they cast to, so a target of the wrong type fails with a
 * ClassCastException at the cast. The only state is target and tag. Several branches write a
 * completer or counter on target while holding target's own lock.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.dispatch

import app.camera.RepeatingRequestWait as j_2
import app.fiam.ProgrammaticTriggers as L_2
import app.fiam.ConnectorHolder as Q_2
import app.fiam.TestDeviceHelper as d0_2
import app.camera.core.ImageAnalyzer as G_2
import app.camera.core.MetadataReader as e0_2
import app.camera.core.ProcessingReader as m0_2
import app.camera.core.ImageFrame as p0_2
import app.camera.impl.TerminableSurface as A_2
import app.camera.impl.ImageListener as J_2
import app.camera.impl.ImageSourceReader as K_2
import app.fiam.FiamLogging as n_2
import app.camera.core.JpegProcessor as l_2
import com.google.common.util.concurrent.ListenableFuture as m_2
import com.google.android.datatransport.Transport as q_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.fiam.AnalyticsEventsManager
import app.fiam.CampaignsResponse
import app.fiam.MetricsLogger
import app.fiam.TriggerStreamSource
import app.futures.FuturePropagation
import com.google.android.datatransport.Event
import com.google.common.util.concurrent.MoreExecutors
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import android.text.TextUtils
import android.view.View
import executors.ExecutorHolder as BatchProcessor
import sectionlist.ChangeSink as BindableView
import sectionlist.Binder as ViewBinder
import callbacks.ScheduleCallback as ResultCallbacks
import app.cipher.CipherInfo as CipherConfig
import cipher.CipherSuite
import codec.ServerConfigCodec
import com.lanviren.taxi.design.customviews.textfield.TextFieldLayout
import app.util4.CollectionUtils as Utils
import components.ReasonRowView
import app.mapping.ResponseMapper as MessageConverter
import analytics.AnalyticsHolder as DeviceInfoProvider
import device.DeviceTask
import app.profile2.ChannelInfo as DeviceInfo
import app.server.ServerUrl as ServerEndpoint
import erroritems.ErrorRowView
import errors.ErrorEntry
import formatting.Formats
import app.textfield.BaseTextField as TextFieldGroup
import android.widget.EditText
import history.ErrorPresenter
import history.SortKeys
import inflater.OnInflateFinishedListener as InflateListener
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.CompletableSubject
import itemlist.ItemModel
import app.cards.CardItem
import app.passenger.ui.DualItemViewHolder
import itemlist.ItemPresenter
import items.ItemViewHolder
import java.util.Comparator
import java.util.Optional
import java.util.stream.Collectors
import java.util.stream.Stream
import app.json.JsonMapWriter as JsonObject
import lookup.LookupFactory
import app.messages.VehicleLogoResponse as ServerEvent
import app.messages.UpdatePointRadarDriverMessage as ServerResponse
import numbers.NumberParser
import app.doh.ByteMatrixKey as CertificatePins
import pixviews.PixKeyViewHolder
import protocol.Filter
import app.payment3.UpdatePushTokenRequest as PushTokenUpdate
import protocol.Reason
import app.payment3.FeedbackCategory
import app.view.binding.SimpleItemViewHolder
import push.PushTokenHandler
import reasons.ReasonPresenter
import app.messaging.queue.EnvelopeSendItem as Request
import app.server.ServerUrl as ServerConfigLog
import ui.contract.MessageStyle
import tasks.PostedActions
import threads.EmitterThread
import ui.Binders

// The tag selects which of the callbacks below this instance performs on its target.
@Suppress("IMPLICIT_CAST_TO_ANY")
class TaggedDispatcher(val target: Any, val tag: Int) : CallbackToFutureAdapter.Resolver<Any?>, Consumer<Any>, Deferred.DeferredHandler<Any?>, ViewBinder, BiFunction<Any, Any, Any>, G_2, J_2, InflateListener, Function<Any, Any>, CompletableOnSubscribe, MetricsLogger, FlowableOnSubscribe<Any>, BiConsumer<Any, Any> {
    /**
     * Stores the completer on the target and returns a string. CallbackToFutureAdapter uses that
     * string as the debug label of the future it builds. Tags 0, 9, 13 and 20 each pick a specific
     * target type, and every other tag treats target as the JPEG processor.
     */
    override fun attachCompleter(h: CallbackToFutureAdapter.Completer<Any?>): Any = when (tag) {
        0 -> {
            val request = target as j_2
            // No lock is taken here, unlike the tag 9, tag 13 and default branches, which all
            // write their completer under the target's lock.
            request.startStreamingCompleter = h
            "WaitForRepeatingRequestStart[$request]"
        }
        9 -> setCloseCallback(h)
        13 -> setTerminationCallback(h)
        20 -> {
            // Guava's direct executor runs any task it is given on the calling thread, with no
            // thread hop.
            val dispatcher = MoreExecutors.directExecutor()
            val future = target as m_2<*>
            FuturePropagation.propagate(false, future, h, dispatcher)
            "nonCancellationPropagating[$future]"
        }
        else -> {
            val processor = target as l_2
            // The completer is written while the processor's lock is held, so code reading it
            // under the same lock never sees a half-done update.
            synchronized(processor.lock) {
                processor.closeCompleter = h
                "YuvToJpegProcessor-close"
            }
        }
    }

    /**
     * Receives a nullable token and a nullable error from a token request. When the handler's
     * session is inactive the whole result is dropped, and even an error goes unlogged.
     */
    override fun accept(t1: Any, t2: Any) {
        val token = t1 as String?
        val error = t2 as Throwable?
        val handler = target as PushTokenHandler
        val session = handler.session
        if (session.active) {
            if (error != null) {
                handler.logger.error("Push token request failed", error)
            } else {
                // Set even when the token is empty, so an empty token still counts as received.
                handler.tokenReceived = true
                // Only a non-empty token is stored on the connection and sent to the server as an
                // update request, with both other request arguments null.
                if (Utils.isNotEmpty(token)) {
                    val connection = session.connection()
                    connection.pushToken = token
                    val update = PushTokenUpdate()
                    update.pushToken = token
                    connection.send(Request(update, null, null))
                }
            }
        }
    }

    /**
     * Passes the item stream and the filter to the target function, with a null filter when the
     * selection is empty, and expects a stream back. It sorts that stream by key 8 descending,
     * then key 9 ascending, then key 10 descending, and collects it into a new list.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val items = t1 as List<*>
        val selection = t2 as Optional<*>
        val stream = items.stream()
        val filter = selection.orElse(null) as Filter?
        @Suppress("UNCHECKED_CAST")
        return ((target as java.util.function.BiFunction<Any?, Any?, Any?>).apply(stream, filter) as Stream<Any?>)
            .sorted(
                Comparator.comparing(SortKeys(8), Comparator.reverseOrder())
                    .thenComparing(SortKeys(9))
                    .thenComparing(SortKeys(10), Comparator.reverseOrder())
            )
            .collect(Collectors.toList())
    }

    /**
     * Runs when the deferred dependency becomes available, and the provider's value replaces the
     * holder's connector.
     */
    override fun handle(provider: Provider<Any?>) {
        (target as Q_2).connector = provider.get()
    }

    /**
     * Tag 16 wraps a device task over the list in a Completable that runs it on subscription. Tag
     * 18 emits the list once the subject completes. Tag 14 fills channel info from preferences.
     * Tags 22 and 23 map server messages. Any other tag makes target's Completable emit t when it
     * completes.
     */
    override fun apply(t: Any): Any = when (tag) {
        16 -> Completable.fromAction(DeviceTask(3, target as BatchProcessor, t as List<*>))
        18 -> (target as CompletableSubject).toSingleDefault(t as List<*>)
        14 -> {
            val info = t as DeviceInfo
            val store = (target as DeviceInfoProvider).preferences
            // Each field is overwritten from the store. A missing key gives null, not the previous
            // value. ChannelInfo's name is the AppsFlyer id, description the advertising id,
            // address the OS version and label the Firebase app instance id.
            info.name = store.getString("APPSFLYER_DEVICE_ID_TAG", null)
            info.description = store.getString("ADVERTISING_ID_TAG", null)
            info.address = store.getString("OS_VERSION_TAG", null)
            info.label = store.getString("FIREBASE_APP_INSTANCE_ID_TAG", null)
            // The same instance is returned, changed in place.
            info
        }
        22 -> MessageConverter.extractItems(t as ServerResponse)
        23 -> MessageConverter.mapFromResponse(t as ServerEvent)
        else -> (target as Completable).toSingleDefault(t)
    }

    /**
     * Tag 19, UrlManager's last connected url: the stored server info is parsed into an endpoint.
     */
    fun apply(t: String?): ServerEndpoint? {
        // Turns a stored JSON string into a server endpoint, and returns null for a null or empty
        // string. String fields are read with a null default, so an absent field reaches
        // ServerEndpoint.create as null.
        val json = t
        val log = ServerConfigLog.logger
        var endpoint: ServerEndpoint? = null
        if (Utils.nullIfEmpty(json) != null) {
            val serverInfo = JsonObject(json)
            val scheme = serverInfo.optString("scheme", null)
            val host = serverInfo.optString("host", null)
            // An absent port is handed to the parser as an empty string, not as null.
            val port = NumberParser.toInteger(serverInfo.optString("port", ""))
            val sni = serverInfo.optString("sni", null)
            val hostHeader = serverInfo.optString("hostHeader", null)
            val tlsStrategyString = serverInfo.optString("tlsStrategy", null)
            val cipherInfo = serverInfo.map["cipherInfo"] as? JsonObject
            val recordAncestorId = serverInfo.optString("recordAncestorId", null)
            val sourceInfo = serverInfo.optString("sourceInfo", null)
            val certPublicKeyHashes = ServerConfigCodec.decodeKeyHashes(serverInfo.optString("certPublicKeyHashes", ""))
            // Pins are built only when decoding the hashes gives a non-null result. Otherwise the
            // endpoint is created without pins.
            val pins = if (certPublicKeyHashes != null) CertificatePins(certPublicKeyHashes) else null
            // create may return null, and in that case alias, flags and routing are never set.
            endpoint = ServerEndpoint.create(scheme, host, port, sni, hostHeader, ServerConfigCodec.parseTlsStrategy(tlsStrategyString), pins, null)
            if (endpoint != null) {
                endpoint.alias = recordAncestorId
                endpoint.flags = sourceInfo
                var cipherConfig: CipherConfig? = null
                if (cipherInfo != null) {
                    val cipherIds = cipherInfo.getArray("suites")
                    val strategyString = cipherInfo.optString("strategy", null)
                    val cipherSuitesList = ArrayList<CipherSuite>()
                    // Each id in suites is looked up in turn. Unknown ids are logged and skipped,
                    // so a config whose ids are all unknown still yields a CipherConfig, just with
                    // an empty suite list.
                    for (index in 0 until cipherIds.items.size) {
                        val cipherId = cipherIds.getInt(index)
                        // The id lookup table is built on first use.
                        @Suppress("UNCHECKED_CAST")
                        CipherSuite.byId = Utils.lazyInit(CipherSuite.byId, LookupFactory(6)) as Map<Any?, Any?>
                        val cipher = CipherSuite.byId[cipherId] as CipherSuite?
                        if (cipher != null) {
                            cipherSuitesList.add(cipher)
                        } else {
                            log.warn("Tried to deserialize not existing cipher: $cipherId")
                        }
                    }
                    val strategy = ServerConfigCodec.parseCipherStrategy(strategyString)
                    cipherConfig = CipherConfig(strategy, cipherSuitesList)
                }
                // Routing stays null when the JSON has no cipherInfo object.
                endpoint.routing = cipherConfig
            }
        }
        // secure is set on every endpoint that was created, whatever the stored scheme. A null
        // endpoint stays null.
        endpoint?.secure = true
        return endpoint
    }

    /**
     * Tag 4 binds card or item rows, tag 5 error history rows, tag 12 reason or help topic rows,
     * and every other tag document type rows.
     */
    override fun bind(model: Any?, view: BindableView?) {
        when (tag) {
            4 -> if (model is CardItem) {
                // A saved card's row: its number and holder.
                val row = view as DualItemViewHolder
                row.firstView.showText(model.number)
                row.secondView.showText(model.holderName)
            } else {
                val item = model as ItemModel
                val presenter = target as ItemPresenter
                val holder = view as ItemViewHolder
                val valueView = holder.valueView
                // The value is formatted first and then bound with the presenter's context.
                Binders.bindValue(presenter.context, Formats.format(item.value), valueView)
                holder.titleView.showText(item.title)
                val subtitleView = holder.subtitleView
                subtitleView.showText(item.subtitle)
                // The subtitle switches to the error style only when the item has an error.
                subtitleView.showMessage(if (item.hasError) MessageStyle.ERROR else MessageStyle.NORMAL)
                holder.selectionMark.setVisible(item.selected)
                val showsSecondary = item.showsSecondaryAction
                val showsPrimary = item.showsPrimaryAction
                // The indicator shows when any one of the secondary action, the indicator flag or
                // the primary action is set.
                holder.indicator.setVisible(showsSecondary || item.showsIndicator || showsPrimary)
                val actionButton = holder.actionButton
                // With neither action the button is hidden. When both are set, the button carries
                // the primary text, since showsPrimary is tested first.
                if (!showsPrimary && !showsSecondary) {
                    actionButton.setVisible(false)
                } else {
                    actionButton.setVisible(true)
                    val localizer = presenter.localizer
                    actionButton.showText(if (showsPrimary) localizer.strings().primaryActionText() else localizer.strings().secondaryActionText())
                }
            }
            5 -> {
                val entry = model as ErrorEntry
                val presenter = target as ErrorPresenter
                val row = view as ErrorRowView
                val titleText = row.titleText
                val code = entry.code
                val localizer = presenter.localizer
                // A null code takes the unknown-error text from the presenter's own strings, not
                // from the localizer's.
                val title = if (code == null) {
                    presenter.strings().unknownErrorText()
                } else {
                    // Ordinal 1 shows the details text when details are non-empty and a fallback
                    // text otherwise. Ordinal 5 has its own text, and every other code shows the
                    // code's toString.
                    when (code.ordinal) {
                        1 -> {
                            val details = entry.details
                            if (Utils.isNotEmpty(details)) localizer.strings().errorWithDetailsText(details) else localizer.strings().errorWithoutDetailsText()
                        }
                        5 -> localizer.strings().specialErrorText()
                        else -> entry.code.toString()
                    }
                }
                titleText.showText(title)
                val timeText = row.timeText
                // The timestamp is formatted through the localizer's formatters, not shown raw.
                timeText.showText(localizer.formatters().format(entry.timestamp))
            }
            12 -> {
                if (model is FeedbackCategory) {
                    // The help screen's topic rows (HelpPresenter): the topic's label.
                    (view as SimpleItemViewHolder).textView.showText(model.label)
                    return
                }
                val reason = model as Reason
                val presenter = target as ReasonPresenter
                val label = (view as ReasonRowView).label
                val strings = presenter.localizer.strings()
                // Ordinals 0 to 4 map to localized texts, and any other reason shows its own text
                // field.
                val text = when (reason.ordinal) {
                    0 -> strings.firstReasonText()
                    1 -> strings.secondReasonText()
                    2 -> strings.thirdReasonText()
                    3 -> strings.fourthReasonText()
                    4 -> strings.fifthReasonText()
                    else -> reason.text
                }
                label.showText(text)
            }
            else -> {
                val option = model as registrationform.DocumentTypeItem
                val holder = view as PixKeyViewHolder
                val typeText = holder.typeText
                val type = option.documentType
                // Ordinals 0 and 1 give fixed labels, and any other type throws, so binding an
                // unsupported type fails the whole bind call.
                val label = when (type.ordinal) {
                    0 -> "CPF"
                    1 -> "CNPJ"
                    else -> throw IllegalArgumentException("Unknown pix key type: ${type.name}")
                }
                typeText.setText(label)
                val rootView = holder.rootView
                val selected = option.selected
                rootView.isSelected = selected
                // Only a selected row posts a follow-up action. View.post queues it to run later
                // on the UI thread, not during this bind.
                if (selected) {
                    rootView.post(PostedActions(holder, 6))
                }
            }
        }
    }

    /**
     * Adds the inflated view to the group and attaches the error, top hint, text and assistive
     * queues to it and to child views found by id. It then fades the view in from transparent over
     * 200 ms.
     */
    override fun onInflateFinished(view: View) {
        val group = target as TextFieldGroup
        group.addView(view)
        // The inflated root must itself be a TextFieldLayout, or this cast fails.
        group.errorQueue.attach(view as TextFieldLayout)
        group.topHintQueue.attach(view.findViewById<TextFieldLayout>(2131362828))
        group.textQueue.attach(view.findViewById<EditText>(2131362827))
        group.assistiveQueue.attach(view.findViewById<EditText>(2131362825))
        // Alpha is set to 0 before the animation starts, so the view does not flash fully visible
        // for a frame.
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(200).start()
    }

    /**
     * Forwards the frame unchanged to target's analyzer.
     */
    override fun analyze(p0: p0_2?) {
        (target as G_2).analyze(p0)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        val thread = target as EmitterThread
        // The emitter is assigned before start(), and Thread.start makes that write visible to the
        // new thread when it runs.
        thread.emitter = emitter
        thread.start()
    }

    override fun subscribe(source: FlowableEmitter<Any>) {
        ((target as TriggerStreamSource).triggers as L_2).javaClass
    }

    override fun onImageAvailable(k: K_2) {
        val reader = target as e0_2
        // The counter is raised under the lock before imageIncoming(k) runs, so it already counts
        // this call.
        synchronized(reader.lock) { reader.unacquiredCount++ }
        reader.imageIncoming(k)
    }

    /**
     * Both tags take a campaigns response. Tag 1 updates analytics triggers, and every other tag
     * updates test-device state.
     */
    override fun accept(t: Any) {
        val response = t as CampaignsResponse
        when (tag) {
            1 -> {
                val manager = target as AnalyticsEventsManager
                // A set is used so that an event named by several conditions is registered only
                // once.
                val events = HashSet<String>()
                // Names are gathered from every triggering condition of every message, and empty
                // names are skipped.
                for (content in response.messagesList) {
                    for (condition in content.triggeringConditionsList) {
                        if (!TextUtils.isEmpty(condition.event.name)) {
                            events.add(condition.event.name)
                        }
                    }
                }
                if (events.size > 50) {
                    n_2.logw("Too many contextual triggers defined - limiting to 50")
                }
                n_2.logd("Updating contextual triggers for the following analytics events: $events")
                manager.handle.registerEventNames(events)
            }
            else -> {
                val helper = target as d0_2
                // Once the device is marked as a test device, later responses are ignored
                // entirely.
                if (!helper.isTestDevice) {
                    val preferences = helper.preferences
                    // The count rises only while the install is fresh, because && skips the
                    // increment otherwise. For example, a count of 4 becomes 5, which meets the
                    // threshold, so the fresh-install flag is cleared and saved.
                    if (helper.isFreshInstall && ++helper.fetchCount >= 5) {
                        helper.isFreshInstall = false
                        preferences.setBooleanPreference("fresh_install", false)
                    }
                    // The first test campaign found marks the device, saves the preference and
                    // returns, so the remaining messages are not scanned.
                    for (content in response.messagesList) {
                        if (content.isTestCampaign) {
                            helper.isTestDevice = true
                            preferences.setBooleanPreference("test_device", true)
                            n_2.logi("Setting this device as a test device")
                            return
                        }
                    }
                }
            }
        }
    }

    override fun logEvent(bytes: ByteArray) {
        // The bytes are wrapped with the DEFAULT priority and no product data before being handed
        // on with a fixed callback.
        val event = Event.ofData(bytes)
        // The same callback type is built for each logged event.
        val callback = ResultCallbacks(18)
        @Suppress("UNCHECKED_CAST")
        (target as q_2<ByteArray>).schedule(event, callback)
    }

    /**
     * Follows the same pattern as the default attachCompleter branch, but for the processing
     * reader. Returning inside synchronized still releases the lock.
     */
    private fun setCloseCallback(callback: CallbackToFutureAdapter.Completer<Any?>): Any {
        val reader = target as m0_2
        synchronized(reader.lock) {
            reader.closeCompleter = callback
            return "ProcessingImageReader-close"
        }
    }

    /**
     * Only the assignment is locked. The label is built after the lock is released and includes
     * the surface's toString.
     */
    private fun setTerminationCallback(callback: CallbackToFutureAdapter.Completer<Any?>): Any {
        val surface = target as A_2
        synchronized(surface.lock) { surface.terminationCompleter = callback }
        return "DeferrableSurface-termination($surface)"
    }
}
