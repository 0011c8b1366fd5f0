/*
 * Runs one deferred action on an untyped target, chosen by the integer kind, so one Runnable type
 * can be posted for many unrelated jobs. run() casts the target to the type that kind expects and
 * calls into it: signalling subjects, dismissing or advancing UI pieces, settling sheets,
 * scrolling, camera release or reopen, disposing, and crash-guarded library calls. The largest
 * branch turns a GraphRequest's parameters into event maps, appends them to the shared
 * ConversionsRequests.transformedEvents list, and posts the oldest batch over HTTP with a
 * ResponseCallback. Callers must pair each kind with a target of the matching type, or the cast
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.compat2

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.CoroutineWorker
import app.dialog.input.ActionDialogController
import app.cameraimpl.CameraStateCallback as CameraHolder
import app.camera.SessionCallback
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests as ConversionsRequests
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer as ConversionsTransformer
import com.facebook.appevents.cloudbridge.CustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPISection as CustomSection
import com.facebook.appevents.cloudbridge.AppEventType as EventType
import com.facebook.appevents.cloudbridge.OtherEventConstants as OtherDataField
import app.capi.ResponseCallback
import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField as UserAndAppDataField
import app.cardscan.ViewFinderBackground
import app.checkout.CompositeStep
import androidx.core.util.Preconditions as ErrorReporter
import app.core3.DeferredTask
import app.dispatch3.DispatchSource
import app.dispatch3.ExceptionSuppressor
import app.eta.QueueEntry as Event
import com.facebook.appevents.AppEventQueue as FinalFailureState
import com.facebook.appevents.FlushReason as CaptchaToken
import app.eta.ObservingPresenter
import app.eta.QueuedPresenter
import app.sdk.AppContext
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior as LogLevel
import com.facebook.appevents.codeless.CodelessManager as ExtraData
import com.facebook.appevents.codeless.CodelessMatcher as SessionHolder
import app.velvelio.SensitiveInputDetector
import app.maps.marker.QueuedMarkerAnimator
import app.maps.util.MapHelper
import app.pending.PendingState
import app.presentation3.BottomSheetActivity
import app.presentation3.ChipRowView
import app.reset.SharedInstance
import app.crashshield.Analytics
import app.scrolling.ItemScroller
import app.sheets.BottomSheetController
import ui.stops.StopEditorPresenter
import com.facebook.internal.Logger as LocalizedStrings3
import com.google.android.material.textfield.DropdownMenuEndIconDelegate as ActionHandler
import com.google.android.material.textfield.ClearTextEndIconDelegate as EditTextField
import app.ui.screen.AppState
import app.ui.screen.ListPresenter
import app.ui.screen.ObservableItemPresenter
import app.ui.screen.ObservablePresenter
import com.facebook.internal.Utility as JsonUtils
import com.facebook.appevents.suggestedevents.ViewObserver as AppEventsLogger
import com.facebook.appevents.suggestedevents.ViewOnClickListener as ViewEventTracker
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy as ViewTraversal
import com.facebook.appevents.internal.AppEventUtility as ViewHelper
import app.wrapper.DataStoreImpl
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.stripecardscan.cardscan.CardScanActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Runnable that performs one of several deferred actions on [target], selected by [kind].
class LoginController(val target: Any?, val kind: Int) : Runnable {
    // Runs DeferredTask.execute() on the given task.
    constructor(task: DeferredTask?, source: DispatchSource?) : this(task, 26)

    /**
     * Only one branch runs per call; kinds 0 through 28 are listed explicitly and any other value,
     * negative ones included, takes the final branch that treats the target as a SessionCallback.
     */
    override fun run() {
        // No branch checks the target's type before casting, so a kind/target mismatch surfaces as
        // ClassCastException thrown out of run() to whatever executes this Runnable.
        when (kind) {
            0 -> {
                val threadConfig = target as CaptchaToken
                // When Analytics.isCrashing returns true for FinalFailureState the flush is
                // skipped entirely; otherwise any Throwable from the flush is handed to
                // Analytics.handleThrowable instead of propagating.
                if (!Analytics.isCrashing(FinalFailureState::class.java)) {
                    try {
                        FinalFailureState.flushAndWait(threadConfig)
                    } catch (th2: Throwable) {
                        Analytics.handleThrowable(FinalFailureState::class.java, th2)
                    }
                }
            }

            // The value pushed is always SharedInstance.INSTANCE, so subscribers learn only that
            // the signal fired, not any data with it.
            1 -> (target as ObservingPresenter).subject.onNext(SharedInstance.INSTANCE)
            2 -> (target as ActionDialogController).dismissDialog()
            3 -> (target as ObservablePresenter).resultSubject.onNext(SharedInstance.INSTANCE)
            4 -> (target as ListPresenter).eventSubject.onNext(SharedInstance.INSTANCE)
            5 -> {
                // Reads the current queue entry and, if one exists, replaces it with an entry that
                // keeps hash and urgent but has a null first field and 0L last field; when the
                // value is null nothing is updated.
                val latestObservable = (target as QueuedPresenter).queue
                val event = latestObservable.value as Event?
                if (event != null) {
                    // Example: an entry (x, h, true, 500L) becomes (null, h, true, 0L), keeping
                    // the same hash and urgency.
                    latestObservable.update(Event(null, event.hash, event.urgent, 0L))
                }
            }

            6 -> (target as ObservableItemPresenter).resultSubject.onNext(SharedInstance.INSTANCE)
            7 -> {
                val animator = target as QueuedMarkerAnimator
                // forceStart is set before drainQueue() so the drain runs with the flag already
                // on.
                animator.forceStart = true
                animator.drainQueue()
            }

            8 -> (target as DataStoreImpl).updateSubject.onNext(SharedInstance.INSTANCE)
            9 -> (target as AppState).swipeDemoShown.onNext(SharedInstance.INSTANCE)
            10 -> {
                val cAPITransformerWebRequests = target as GraphRequest
                // A null graphPath gives a null list and goes to the error log below, as does any
                // path that does not split into exactly two pieces.
                val list = cAPITransformerWebRequests.graphPath?.split("/")
                // Example: "123/activities" splits into two pieces and proceeds, while
                // "activities" or "a/b/c" is logged as an error and nothing is sent.
                if (list != null && list.size == 2) {
                    // The endpoint has the form <cloudBridgeURL>/capi/<datasetID>/events; reading
                    // credentials before they are assigned throws
                    // UninitializedPropertyAccessException, which is logged and ends run() before
                    // any event is built or queued.
                    val url = try {
                        ConversionsRequests.credentials.cloudBridgeURL + "/capi/" +
                            ConversionsRequests.credentials.datasetID + "/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        LocalizedStrings3.log(
                            LogLevel.DEVELOPER_ERRORS,
                            "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s",
                            e
                        )
                        return
                    }
                    val graphObject = cAPITransformerWebRequests.graphObject
                    val events: List<Map<String, Any>>?
                    if (graphObject != null) {
                        // Works on a mutable copy of the request's JSON parameters, to which the
                        // request tag is added under "custom_events" so the custom-event parsing
                        // below can find it.
                        val parameters = JsonUtils.convertJSONObjectToHashMap(graphObject).toMutableMap()
                        parameters["custom_events"] = cAPITransformerWebRequests.tag as Any
                        // Builds one "key : value" line per parameter, using the platform line
                        // separator, only for the debug log below.
                        val builder = StringBuilder()
                        for (key in parameters.keys) {
                            builder.append(key)
                            builder.append(" : ")
                            builder.append(parameters[key])
                            builder.append(System.getProperty("line.separator"))
                        }
                        LocalizedStrings3.log(
                            LogLevel.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n",
                            builder
                        )
                        // Parameters are sorted into four buckets: user data, app data, parsed
                        // custom events, and recognised other fields; the buckets are later joined
                        // into the outgoing event maps.
                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customEventList = ArrayList<Map<String, Any>>()
                        val restOfData = LinkedHashMap<String, Any>()
                        val rawEventType = parameters["event"] as String
                        // Only the two listed event strings are sent; any other value maps to
                        // OTHER, which skips every transformation and leaves events null, so
                        // nothing is queued.
                        val eventType = when (rawEventType) {
                            "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
                            "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
                            else -> EventType.OTHER
                        }
                        if (eventType != EventType.OTHER) {
                            for ((key, value) in parameters) {
                                // Each parameter key is matched by linear search against the
                                // rawValue of every UserAndAppDataField; a key with no match goes
                                // to the custom-events or other-field handling further down.
                                val field = UserAndAppDataField.values().firstOrNull { it.rawValue == key }
                                if (field != null) {
                                    val mapping = ConversionsTransformer.topLevelTransformations[field]
                                    if (mapping != null) {
                                        // The section ordinal picks the bucket: ordinal 0 feeds
                                        // user data, ordinal 1 feeds app data under the mapped
                                        // field name, and any other ordinal drops the value.
                                        val ordinal = mapping.section.ordinal
                                        if (ordinal != 0) {
                                            if (ordinal == 1) {
                                                val capiField = ConversionsTransformer.topLevelTransformations[field]?.field
                                                if (capiField != null) {
                                                    // The value is stored under the transformed field's
                                                    // rawValue, not the original parameter key.
                                                    appData[capiField.rawValue] = value
                                                }
                                            }
                                        } else if (field == UserAndAppDataField.USER_DATA) {
                                            // The USER_DATA value is a JSON object string whose
                                            // entries are merged into userData one by one;
                                            // malformed JSON is logged and contributes nothing,
                                            // while the other parameters still get processed.
                                            try {
                                                userData.putAll(JsonUtils.convertJSONObjectToHashMap(JSONObject(value as String)))
                                            } catch (e: JSONException) {
                                                LocalizedStrings3.log(
                                                    LogLevel.APP_EVENTS,
                                                    "AppEventsConversionsAPITransformer",
                                                    "\n transformEvents JSONException: \n%s\n%s",
                                                    value,
                                                    e
                                                )
                                            }
                                        } else {
                                            // Other section-0 fields are copied as-is under their
                                            // mapped rawValue name.
                                            val capiField = ConversionsTransformer.topLevelTransformations[field]?.field
                                            if (capiField != null) {
                                                userData[capiField.rawValue] = value
                                            }
                                        }
                                    }
                                } else {
                                    // custom_events is parsed only when the event is CUSTOM and
                                    // the value is a String; every other unmatched key is kept in
                                    // restOfData only if it equals some OtherDataField rawValue,
                                    // and is dropped otherwise.
                                    val isCustomEvents = key == "custom_events"
                                    val isString = value is String
                                    if (eventType != EventType.CUSTOM || !isCustomEvents || !isString) {
                                        val otherField = OtherDataField.values().firstOrNull { it.rawValue == key }
                                        if (otherField != null) {
                                            restOfData[key] = value
                                        }
                                    } else {
                                        val appEvents = value as String
                                        val parsedEvents = ArrayList<Map<String, Any>>()
                                        var parseFailed = false
                                        try {
                                            // The value must be a JSON array of JSON object
                                            // strings; each element becomes its own map.
                                            for (eventJson in JsonUtils.jsonArrayToStringList(JSONArray(appEvents))) {
                                                parsedEvents.add(JsonUtils.convertJSONObjectToHashMap(JSONObject(eventJson)))
                                            }
                                        } catch (e: JSONException) {
                                            LocalizedStrings3.log(
                                                LogLevel.APP_EVENTS,
                                                "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s",
                                                appEvents,
                                                e
                                            )
                                            // A JSONException on any element discards the whole
                                            // batch, including elements already parsed, because
                                            // parseFailed blocks the transformation below.
                                            parseFailed = true
                                        }
                                        if (!parseFailed && parsedEvents.isNotEmpty()) {
                                            val transformedEvents = ArrayList<Map<String, Any>>()
                                            for (eventMap in parsedEvents) {
                                                val customData = LinkedHashMap<String, Any>()
                                                val capiEvent = LinkedHashMap<String, Any>()
                                                // Each key of a custom event is kept only when it
                                                // matches a CustomEventField and that field has an
                                                // entry in customEventTransformations; unmatched
                                                // keys are silently skipped.
                                                for (eventKey in eventMap.keys) {
                                                    val eventField = CustomEventField.values().firstOrNull { it.rawValue == eventKey }
                                                    val eventMapping = eventField?.let { ConversionsTransformer.customEventTransformations[it] }
                                                    if (eventField != null && eventMapping != null) {
                                                        val capiField = eventMapping.field
                                                        val section = eventMapping.section
                                                        if (section != null) {
                                                            // Fields with a non-null section are kept only for
                                                            // CUSTOM_DATA, where the value goes through
                                                            // transformValue and is collected for the nested
                                                            // custom_data map; fields in any other non-null
                                                            // section are dropped.
                                                            if (section == CustomSection.CUSTOM_DATA) {
                                                                val capiKey = capiField.rawValue
                                                                customData[capiKey] = ConversionsTransformer.transformValue(
                                                                    eventKey,
                                                                    eventMap[eventKey] as Any
                                                                ) as Any
                                                            }
                                                        } else {
                                                            // A null section means the field belongs at the top
                                                            // level of the outgoing event; only the event name
                                                            // and event time are handled there.
                                                            try {
                                                                val capiKey = capiField.rawValue
                                                                val capiValue: Any = if (
                                                                    eventField == CustomEventField.EVENT_NAME &&
                                                                    eventMap[eventKey] as String? != null
                                                                ) {
                                                                    // Names found in standardEventTransformations are
                                                                    // replaced with the mapped rawValue; a name not in
                                                                    // that map is sent unchanged.
                                                                    var eventName = eventMap[eventKey] as String
                                                                    val standardEvents = ConversionsTransformer.standardEventTransformations
                                                                    if (standardEvents.containsKey(eventName)) {
                                                                        eventName = standardEvents[eventName]?.rawValue ?: ""
                                                                    }
                                                                    eventName
                                                                } else {
                                                                    // Any other top-level field, or an event time whose
                                                                    // value is null, is skipped through continue; a time
                                                                    // that is present but not an Int makes the cast
                                                                    // throw ClassCastException, which the catch below
                                                                    // logs before moving on to the next key.
                                                                    if (eventField != CustomEventField.EVENT_TIME ||
                                                                        eventMap[eventKey] as Int? == null
                                                                    ) {
                                                                        continue
                                                                    }
                                                                    ConversionsTransformer.transformValue(
                                                                        eventKey,
                                                                        eventMap[eventKey] as Any
                                                                    ) as Any
                                                                }
                                                                capiEvent[capiKey] = capiValue
                                                            } catch (e: ClassCastException) {
                                                                LocalizedStrings3.log(
                                                                    LogLevel.APP_EVENTS,
                                                                    "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents ClassCastException: \n %s ",
                                                                    e.stackTraceToString()
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is attached only when at least one
                                                // CUSTOM_DATA field survived, yet the event itself
                                                // is still added even if it ended up with no keys at
                                                // all.
                                                if (customData.isNotEmpty()) {
                                                    capiEvent["custom_data"] = customData
                                                }
                                                transformedEvents.add(capiEvent)
                                            }
                                            customEventList.addAll(transformedEvents)
                                        }
                                    }
                                }
                            }
                        }
                        if (eventType != EventType.OTHER) {
                            // install_timestamp is read from the raw parameters rather than from
                            // any bucket, and it is only used by the ordinal-0 path.
                            val installTimestamp = parameters["install_timestamp"]
                            val commonFields = LinkedHashMap<String, Any>()
                            // Every outgoing event shares these fields; restOfData is merged last,
                            // so any of its keys that match an earlier name would replace that
                            // value.
                            commonFields["action_source"] = "app"
                            commonFields["user_data"] = userData
                            commonFields["app_data"] = appData
                            commonFields.putAll(restOfData)
                            // The branch is chosen by enum ordinal, not by constant name: ordinal
                            // 1 needs at least one parsed custom event, ordinal 0 needs an install
                            // timestamp, and failing either condition leaves events null.
                            val ordinal = eventType.ordinal
                            if (ordinal != 0) {
                                if (ordinal == 1 && customEventList.isNotEmpty()) {
                                    val combined = ArrayList<Map<String, Any>>()
                                    events = combined
                                    for (customEvent in customEventList) {
                                        val merged = LinkedHashMap<String, Any>()
                                        merged.putAll(commonFields)
                                        // Each custom event is merged over the common fields, so a
                                        // key present in both takes the event's own value; three
                                        // parsed custom events yield three merged maps.
                                        merged.putAll(customEvent)
                                        combined.add(merged)
                                    }
                                } else {
                                    events = null
                                }
                            } else if (installTimestamp != null) {
                                val installEvent = LinkedHashMap<String, Any>()
                                installEvent.putAll(commonFields)
                                // Produces exactly one event whose event_time is the raw
                                // install_timestamp parameter, together with the shared common
                                // fields.
                                installEvent["event_name"] = "MobileAppInstall"
                                installEvent["event_time"] = installTimestamp
                                events = listOf(installEvent)
                            } else {
                                events = null
                            }
                        } else {
                            events = null
                        }
                    } else {
                        events = null
                    }
                    if (events != null) {
                        // transformedEvents is shared state on ConversionsRequests, so events left
                        // over from earlier runs are still in front of the new ones and leave
                        // first.
                        ConversionsRequests.transformedEvents.addAll(events)
                        // Keep at most 1000 pending events, dropping the oldest.
                        val overflow = Math.max(0, ConversionsRequests.transformedEvents.size - 1000)
                        if (overflow > 0) {
                            @Suppress("UNCHECKED_CAST")
                            ConversionsRequests.transformedEvents =
                                ConversionsRequests.transformedEvents.drop(overflow) as MutableList<Map<String, Any>>
                        }
                        // Send at most 10 events per request.
                        val batchSize = Math.min(ConversionsRequests.transformedEvents.size, 10)
                        // slice copies the first batchSize entries before subList(...).clear()
                        // removes them from the shared list, so the batch survives the removal.
                        val batch = ConversionsRequests.transformedEvents.slice(IntRange(0, batchSize - 1))
                        ConversionsRequests.transformedEvents.subList(0, batchSize).clear()
                        val requestMap = LinkedHashMap<String, Any>()
                        // The request body carries the batch under "data" and the credentials'
                        // accessKey.
                        requestMap["data"] = JSONArray(batch)
                        requestMap["accessKey"] = ConversionsRequests.credentials.accessKey
                        val jsonBody = JSONObject(requestMap as Map<*, *>)
                        // The logged copy is built with only the "data" key, so the access key
                        // appears in the request body but never in the log output.
                        val jsonBodyStr = JSONObject(jsonBody, arrayOf("data")).toString(2)
                        LocalizedStrings3.log(
                            LogLevel.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                            url,
                            cAPITransformerWebRequests,
                            jsonBodyStr
                        )
                        val requestBody = jsonBody.toString()
                        val headers = mapOf("Content-Type" to "application/json")
                        // The callback is handed the batch that was just removed from the queue
                        // and is later invoked with the response body and status code.
                        val responseCallback = ResponseCallback(batch, 0)
                        var connection: HttpURLConnection? = null
                        try {
                            connection = URL(url).openConnection() as HttpURLConnection
                            connection.requestMethod = "POST"
                            for (headerKey in headers.keys) {
                                connection.setRequestProperty(headerKey, headers[headerKey])
                            }
                            // With the method already set to POST, doOutput evaluates to true,
                            // which is required before writing to the request body.
                            connection.doOutput =
                                connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                            // Only the connect timeout is set here, at 60000 ms, which is 60
                            // seconds.
                            connection.connectTimeout = 60000
                            val stream = BufferedOutputStream(connection.outputStream)
                            // The nested try/finally blocks close the writer first and then the
                            // underlying stream, even when the write itself fails.
                            try {
                                val writer = BufferedWriter(OutputStreamWriter(stream, "UTF-8"))
                                try {
                                    writer.write(requestBody)
                                    writer.flush()
                                } finally {
                                    writer.close()
                                }
                            } finally {
                                stream.close()
                            }
                            val responseBuilder = StringBuilder()
                            // The response body is read only for a status code listed in
                            // ACCEPTABLE_HTTP_RESPONSE; for any other code the callback receives
                            // an empty string along with that code.
                            if (ConversionsRequests.ACCEPTABLE_HTTP_RESPONSE.contains(connection.responseCode)) {
                                BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { reader ->
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        responseBuilder.append(line)
                                    }
                                }
                            }
                            val response = responseBuilder.toString()
                            LocalizedStrings3.log(
                                LogLevel.APP_EVENTS,
                                "CAPITransformerWebRequests",
                                "\nResponse Received: \n%s\n%s",
                                response,
                                connection.responseCode
                            )
                            responseCallback.invoke(response, connection.responseCode)
                        } catch (e: UnknownHostException) {
                            LocalizedStrings3.log(
                                LogLevel.APP_EVENTS,
                                "CAPITransformerWebRequests",
                                "Connection failed, retrying: \n%s",
                                e.toString()
                            )
                            responseCallback.invoke(null, 503)
                        } catch (e: IOException) {
                            LocalizedStrings3.log(
                                LogLevel.DEVELOPER_ERRORS,
                                "CAPITransformerWebRequests",
                                "Send to server failed: \n%s",
                                e.toString()
                            )
                        } finally {
                            // The connection is null here only if opening it threw, which the safe
                            // call handles.
                            connection?.disconnect()
                        }
                    }
                } else {
                    LocalizedStrings3.log(
                        LogLevel.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        cAPITransformerWebRequests
                    )
                }
            }

            11 -> {
                // The target string is formatted into the Graph path as
                // "<appId>/app_indexing_session".
                val appId = target as String
                val str3 = "0"
                if (!Analytics.isCrashing(ExtraData::class.java)) {
                    try {
                        val bundle = Bundle()
                        val identifiers = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(AppContext.applicationContext())
                        // extinfo is a five-entry JSON array in fixed order: device model,
                        // advertiser id or "", a literal "0", "1" or "0" from isEmulator, and the
                        // locale as language_country.
                        val jSONArray = JSONArray()
                        jSONArray.put(Build.MODEL ?: "")
                        jSONArray.put(if (identifiers?.androidAdvertiserId != null) identifiers.androidAdvertiserId else "")
                        jSONArray.put("0")
                        jSONArray.put(if (ViewHelper.isEmulator()) "1" else str3)
                        var locale: Locale? = null
                        try {
                            locale = AppContext.applicationContext().resources.configuration.locale
                        } catch (th3: Exception) {
                        }
                        // If reading the configuration locale throws or returns null, the default
                        // JVM locale is used instead; for example, English in the United States
                        // becomes "en_US".
                        val deviceLocale = locale ?: Locale.getDefault()
                        jSONArray.put(deviceLocale.language + "_" + deviceLocale.country)
                        val jSONArrayInstrumentation = jSONArray.toString()
                        bundle.putString("device_session_id", ExtraData.getCurrentDeviceSessionID())
                        bundle.putString("extinfo", jSONArrayInstrumentation)
                        val graphRequest = GraphRequest(
                            null,
                            String.format(Locale.US, "%s/app_indexing_session", appId),
                            bundle,
                            HttpMethod.POST,
                            null
                        )
                        // executeAndWait blocks the current thread until the request completes, so
                        // this kind must not run on a thread that cannot block.
                        val jSONObject = graphRequest.executeAndWait().jsonObject
                        val atomicBoolean = ExtraData.isAppIndexingEnabled
                        // A missing response object or a missing key both count as false.
                        atomicBoolean.set(jSONObject != null && jSONObject.optBoolean("is_app_indexing_enabled", false))
                        // When the feature is off, the device session id is cleared; when it is
                        // on, viewIndexer is scheduled if one is set.
                        if (!atomicBoolean.get()) {
                            ExtraData.deviceSessionID = null
                        } else {
                            val serialWorkStream = ExtraData.viewIndexer
                            serialWorkStream?.schedule()
                        }
                        // isCheckingSession is cleared only after the response has been handled.
                        ExtraData.isCheckingSession = false
                    } catch (th5: Throwable) {
                        Analytics.handleThrowable(ExtraData::class.java, th5)
                    }
                }
            }

            12 -> {
                val instrumentInjector = target as SessionHolder
                // Same guard pattern as kind 0: the call is skipped while isCrashing reports true,
                // and any Throwable goes to handleThrowable.
                if (!Analytics.isCrashing(SessionHolder::class.java)) {
                    try {
                        instrumentInjector.matchViews()
                    } catch (th6: Throwable) {
                        Analytics.handleThrowable(SessionHolder::class.java, th6)
                    }
                }
            }

            13 -> (target as CompositeStep).advance()
            14 -> (target as StopEditorPresenter).refresh()
            15 -> @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") (target as CoroutineWorker).let {
                // Cancellation of the worker's future is passed on to its coroutine job; a future
                // that is not cancelled leaves the job untouched.
                if (it.future.isCancelled) {
                    it.job.cancel(null)
                }
            }

            16 -> (target as CardScanActivity).also {
                (it.viewFinderBackgroundView.value as ViewFinderBackground).setViewFinderRect(MapHelper.getViewBounds(it.viewFinderWindowView.value as View))
                it.startCameraAdapter()
            }

            17 -> (target as BottomSheetController).also {
                // The flag is cleared first so that a new settle callback can be posted while this
                // one is running.
                it.settlingPosted = false
                val sideSheetBehavior = it.behavior as SideSheetBehavior<*>
                val dragHelper = it.dragHelper
                // As long as the drag helper reports that it is still settling, settling continues
                // toward targetState; otherwise, when the behavior's state equals 2, the target
                // state is applied directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    it.continueSettling(it.targetState)
                } else if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setState(it.targetState)
                }
            }

            18 -> (target as BottomSheetActivity).also {
                // backgroundShown is set before the sheet state changes to 4 and the content
                // scrolls back to the top.
                it.backgroundShown = true
                it.sheetBehavior.setState(4)
                (it.contentScroll as NestedScrollView).scrollTo(0, 0)
            }

            19 -> (target as ChipRowView).also {
                val layoutManager = it.recyclerView.layoutManager as LinearLayoutManager
                val context = it.itemView.context
                // A fresh ItemScroller is aimed at this row's absolute adapter position and handed
                // to the layout manager to animate the scroll.
                val scroller = ItemScroller(context, 0)
                scroller.targetPosition = it.absoluteAdapterPosition
                layoutManager.startSmoothScroll(scroller)
            }

            20 -> (target as Disposable).dispose()
            21 -> (target as EditTextField).animateIcon(true)
            22 -> (target as ActionHandler).also {
                // The end icon's checked state and the dirty flag both mirror whether the dropdown
                // popup is showing right now; the !! throws if no AutoCompleteTextView is
                // attached.
                val popupShowing = it.autoCompleteTextView!!.isPopupShowing
                it.setEndIconChecked(popupShowing)
                it.dropdownPopupDirty = popupShowing
            }

            // The !! throws NullPointerException when the layout has no EditText.
            23 -> (target as TextInputLayout).editText!!.requestLayout()
            24 -> (target as AppEventsLogger).also { appEventsLogger ->
                if (!Analytics.isCrashing(AppEventsLogger::class.java)) {
                    try {
                        try {
                            // Both values come from a weak reference, so if the activity has
                            // already been collected, the walk is skipped and nothing is attached.
                            val rootView = ViewHelper.getRootView(appEventsLogger.activityWeakReference.get())
                            val activity = appEventsLogger.activityWeakReference.get()
                            if (rootView != null && activity != null) {
                                for (child in ViewTraversal.getAllClickableViews(rootView)) {
                                    // Views flagged by SensitiveInputDetector never get a
                                    // listener, whatever their text.
                                    if (SensitiveInputDetector.isSensitiveInput(child)) {
                                        continue
                                    }
                                    val text = ViewTraversal.getTextOfViewRecursively(child)
                                    // A listener is attached only for text between 1 and 300
                                    // characters; empty or longer text is skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        val localClassName = activity.localClassName
                                        ViewEventTracker.attachListener(child, rootView, localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (th2: Throwable) {
                        // An Exception thrown while walking the views is dropped by the inner
                        // catch, so only other Throwables reach handleThrowable.
                        Analytics.handleThrowable(AppEventsLogger::class.java, th2)
                    }
                }
            }

            25 -> (target as ExceptionSuppressor).execute()
            // This is the kind the secondary constructor always selects.
            26 -> (target as DeferredTask).execute()
            27 -> (target as PendingState).let {
                // A cancelled PendingState does nothing; otherwise checkState throws
                // IllegalStateException unless the camera's internalState equals 6.
                if (!it.cancelled) {
                    ErrorReporter.checkState((it.owner as CameraHolder).camera.internalState == 6, null)
                    val shouldRelease = (it.owner as CameraHolder).shouldRelease()
                    val camera = (it.owner as CameraHolder).camera
                    // shouldRelease() chooses between releasing the camera and reopening it; both
                    // calls pass true.
                    if (shouldRelease) {
                        camera.release(true)
                    } else {
                        camera.reopen(true)
                    }
                }
            }

            28 -> (target as LinkedHashSet<*>).forEach { obj ->
                val callback = obj as SessionCallback
                callback.onClosed(callback)
            }

            else -> {
                val callback = target as SessionCallback
                // The fallback for every unlisted kind passes the callback itself to onReady.
                callback.onReady(callback)
            }
        }
    }
}
