/*
 * Bundles many unrelated small callbacks behind one constructor value, kind, and each interface
 * method switches on it to choose a behaviour. The one- and two-argument apply methods map or
 * combine region, payment, navigation, list and Optional values. The test methods check errors,
 * flags, navigation extras and distances, and the three-argument apply builds an action dialog.
 * onCompleted reacts to a feature check: kind 15 installs a crash handler and uploads stored
 * crash-shield analysis reports, kind 16 uploads stored error reports, and any other kind starts a
 * periodic poller. The instance keeps no state besides kind, but the feature work touches static
 * state on the handler classes, guarded by locks and an atomic flag.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.instrument

import android.content.Context
import android.util.Log
import com.facebook.internal.instrument.ExceptionAnalyzer as AnalyzerState
import app.booking2.ActivityFieldExtractor
import com.facebook.internal.instrument.crashreport.CrashHandler
import app.reports.ResultComparator
import app.dialog.input.ActionDialog
import app.errors.ReportCallback
import com.facebook.internal.instrument.errorreport.ErrorReportData as ReportEntry
import app.ui.events.PhoneEntryEvent as RegionSelectionEvent
import app.ui.events.PhoneEntryAction as RegionSelectionMode
import app.proto3.MessageReader
import com.facebook.internal.instrument.errorreport.ErrorReportHandler
import com.facebook.internal.Utility as CollectionChecks
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.FeatureManager as FeatureFlags
import com.facebook.internal.FeatureManager.Callback as FeatureToggle
import com.facebook.internal.instrument.InstrumentData.Builder as ReportLoader
import app.messages.PrimaryCustomerOrderDetails
import app.messaging.queue.SendException
import com.facebook.internal.instrument.anrreport.ANRDetector as ErrorPoller
import com.facebook.internal.instrument.anrreport.ANRHandler as ErrorTrackerStarter
import app.navigation.NavigationInfo
import app.passenger.ui2.ValueExtractor
import app.payment.card2.ScreenDataMapper
import app.payment3.ApplePayStripePaymentResponseData
import app.payment3.Location2
import app.payment3.MessageRegistry
import app.payment3.Payment
import app.payment3.UnitSystem
import app.payment3.UpdateAccountResponse
import app.presentation3.InflaterProvider
import app.presentation3.OptionSelectedListener
import presenter.ViewAccessor
import app.region.RegionInfoContainer
import com.facebook.internal.instrument.InstrumentUtility as ReportFiles
import com.facebook.GraphRequest as RequestFactory
import app.reset.SharedInstance
import com.facebook.GraphRequest as ApiRequest
import com.facebook.FacebookSdk as AppContext
import com.facebook.FacebookSdk
import com.facebook.GraphRequestBatch as RequestBatch
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as Analytics
import com.facebook.GraphRequestAsyncTask as BatchTask
import app.tuple.EtaPair
import app.util.func.TriFunction
import app.util4.CollectionUtils
import app.util4.GeoMath
import app.util4.KeyValueEntry
import app.util4.ViewList
import com.facebook.internal.Validate as RequestChecks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Optional
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared implementation of several small callbacks; kind selects which behaviour is used.
final class CrashReportDispatcher(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, BiPredicate<Any, Any>, TriFunction, FeatureToggle, Predicate<Any> {

    /**
     * Does nothing when disabled; otherwise it installs the crash handler first and only then
     * handles the CrashShield feature, which runs whether or not a handler was newly installed.
     */
    private fun enableCrashShield(enabled: Boolean) {
        if (enabled) {
            // The lock makes the null check and the assignment of instance one step, so two
            // concurrent callers cannot both install a handler and chain it twice.
            synchronized(CrashHandler.Companion) {
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    CrashHandler.Companion.sendExceptionReports()
                }
                if (CrashHandler.instance != null) {
                    Log.w("A2.c", "Already enabled!")
                } else {
                    // The current default handler is handed to the new CrashHandler, so the
                    // earlier handler is not simply dropped.
                    val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val handler = CrashHandler(previousHandler)
                    CrashHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            if (FeatureFlags.isEnabled(Feature.CrashShield)) {
                AnalyzerState.enabled = true
                // Reports are uploaded only when automatic event logging is on and data processing
                // is not restricted; otherwise the files are left untouched.
                if (FacebookSdk.getAutoLogAppEventsEnabled() && !CollectionChecks.isDataProcessingRestricted) {
                    val files: Array<File> = ReportFiles.listExceptionAnalysisReportFiles()
                    val requests = ArrayList<ApiRequest>()
                    for (file in files) {
                        // Invalid report files are skipped without being counted or removed here.
                        val report = ReportLoader.load(file)
                        if (report.isValid) {
                            val json = JSONObject()
                            try {
                                json.put("crash_shield", report.toString())
                                // For an application id of 123 the graph path becomes
                                // "123/instruments".
                                val path = String.format("%s/instruments", AppContext.getApplicationId())
                                // A JSONException drops only this one report, and the loop goes on
                                // with the remaining files.
                                requests.add(RequestFactory.newPostRequest(null, path, json, ReportCallback(report, 2)))
                            } catch (e: JSONException) {
                                // the report is skipped
                            }
                        }
                    }
                    // This guard means the non-empty validation below never sees an empty batch.
                    if (!requests.isEmpty()) {
                        val batch = RequestBatch(requests)
                        RequestChecks.notEmptyAndContainsNoNulls(batch, "requests")
                        // The batch is sent asynchronously on the SDK executor, so this method
                        // returns before any response arrives.
                        BatchTask(batch).executeOnExecutor(AppContext.getExecutor())
                    }
                }
                Analytics.enabled = true
            }
            FeatureFlags.isEnabled(Feature.ThreadCheck)
        }
    }

    override fun apply(obj: Any): Any {
        return when (kind) {
            0 -> (obj as RegionInfoContainer).regionInfoResponse.info.measurement
            4 -> {
                // Kind 4 decodes the whole response byte array as a message, and the checked cast
                // throws if the decoded message is not an ApplePayStripePaymentResponseData.
                val responseData = ((obj as KeyValueEntry).value as Payment).responseData
                (ApplePayStripePaymentResponseData::class.java.cast(
                    MessageReader(responseData.size, responseData).readMessage(MessageRegistry())
                ) as ApplePayStripePaymentResponseData).clientSecret
            }
            // Kind 5 turns the list into an Observable that emits each element in order.
            5 -> Observable.fromIterable(obj as List<Any>)
            7 -> (obj as Optional<*>).isPresent
            8 -> CollectionUtils.extractAll(obj as List<*>, ActivityFieldExtractor(2))
            // Kinds 9, 11, 12 and 14 share the same extractor, while kind 13 uses a different one.
            9, 11, 12 -> CollectionUtils.extractAll(obj as List<*>, ValueExtractor(22))
            13 -> CollectionUtils.extractAll(obj as List<*>, ValueExtractor(23))
            14 -> CollectionUtils.extractAll(obj as List<*>, ValueExtractor(22))
            20 -> {
                // The Boolean value is ignored and only its type is checked, so true and false
                // both map to the shared instance.
                obj as Boolean
                SharedInstance.INSTANCE
            }
            // A null result becomes an empty Optional instead of failing.
            21 -> Optional.ofNullable((obj as UpdateAccountResponse).result)
            22 -> {
                obj as SharedInstance
                // The input is ignored, and every call yields a new select-region event with no
                // second value.
                RegionSelectionEvent(RegionSelectionMode.SELECT_REGION, null)
            }
            23 -> {
                // An empty Optional is treated like a null string.
                val input = (obj as Optional<Any?>).orElse(null) as String?
                var number = CollectionUtils.normalize(input)
                // When normalization returns null the result is an empty Optional.
                if (number != null) {
                    // "4111 1111 1111 1111 1234 5" becomes 21 digits once spaces are removed, and
                    // it is then cut to its first 19.
                    number = number.replace(" ", "")
                    // card numbers are at most 19 digits long
                    if (number.length > 19) {
                        number = number.substring(0, 19)
                    }
                }
                Optional.ofNullable(number)
            }
            // The mapper runs only when a value is present, so an empty input stays empty.
            24 -> (obj as Optional<*>).map(ScreenDataMapper(0))
            else -> (obj as NavigationInfo).extras["DeliveryUrl"] as String
        }
    }

    override fun apply(obj: Any, obj2: Any): Any {
        return when (kind) {
            1 -> EtaPair(obj as PrimaryCustomerOrderDetails, obj2 as UnitSystem)
            2 -> {
                val optional = obj as Optional<Any?>
                val list = obj2 as List<*>
                // Kind 2 uses the list when the Optional is empty or when the mapping yields null,
                // since map then returns an empty Optional.
                optional.map(ViewAccessor(5)).orElse(list) as List<*>
            }
            else -> ViewList(obj as List<*>, obj2 as List<*>, 0)
        }
    }

    override fun apply(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // The kind is ignored here, and the non-null assertions below throw NullPointerException
        // if any argument is null.
        val context = obj as Context?
        val inflaterProvider = obj2 as InflaterProvider?
        val listener = obj3 as OptionSelectedListener?
        return ActionDialog(context!!, inflaterProvider!!, listener!!)
    }

    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            15 -> enableCrashShield(enabled)
            16 -> if (enabled) {
                // This uses the same gate as the crash-shield upload, so nothing is read or sent
                // while auto logging is off or processing is restricted.
                if (FacebookSdk.getAutoLogAppEventsEnabled() && !CollectionChecks.isDataProcessingRestricted) {
                    val files: Array<File> = ErrorReportHandler.listErrorReportFiles()
                    val reports = ArrayList<ReportEntry>()
                    for (file in files) {
                        // The report reads the file's name and, from its JSON, the timestamp and
                        // error message.
                        val entry = ReportEntry(file)
                        if (entry.isValid) {
                            reports.add(entry)
                        }
                    }
                    val comparator = ResultComparator(3)
                    // Sorting is skipped for zero or one report because the order cannot change.
                    if (reports.size > 1) Collections.sort(reports, comparator)
                    val array = JSONArray()
                    // With 1500 valid reports, only the first 1000 after sorting go into the
                    // array, yet the callback still receives the whole list.
                    val max = Math.min(reports.size, 1000)
                    for (i in 0 until max) array.put(reports[i])
                    ReportFiles.sendReports("error_reports", array, ReportCallback(reports, 0))
                }
            }
            else -> if (enabled) {
                // Starts the periodic error poller once.
                synchronized(ErrorTrackerStarter::class.java) {
                    // The whole start-up is skipped once crash shield has flagged the handler
                    // class.
                    if (!Analytics.isObjectCrashing(ErrorTrackerStarter::class.java)) {
                        try {
                            // getAndSet lets only the first successful call go on, and later calls
                            // see true and do nothing.
                            if (!ErrorTrackerStarter.enabled.getAndSet(true)) {
                                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                    ErrorTrackerStarter.sendANRReports()
                                }
                                if (!Analytics.isObjectCrashing(ErrorPoller::class.java)) {
                                    try {
                                        // Zero initial delay runs the detector at once, and each
                                        // following run starts 500 ms after the previous one ends.
                                        ErrorPoller.scheduledExecutorService.scheduleWithFixedDelay(ErrorPoller.anrDetectorRunnable, 0L, 500, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        // Failures are passed to crash shield instead of
                                        // propagating to the feature callback.
                                        Analytics.handleThrowable(e, ErrorPoller::class.java)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            Analytics.handleThrowable(e, ErrorTrackerStarter::class.java)
                        }
                    }
                }
            }
        }
    }

    /**
     * The kind is ignored here, and the predicate is true only for distances strictly below 500.
     */
    override fun test(obj: Any, obj2: Any): Boolean =
        GeoMath.distanceBetween(obj as Location2, obj2 as Location2) < 500.0f

    /**
     * Kinds without their own branch test only whether the extras contain the "addcard" key, and a
     * null value still counts as present.
     */
    override fun test(obj: Any): Boolean = when (kind) {
        // Kind 18 matches only throwables whose send error code is 4.
        18 -> SendException.codeOf(obj as Throwable) == 4
        19 -> obj as Boolean
        // Comparing with the literal first means a missing type key gives false instead of
        // throwing.
        25 -> "DELIVERY_ORDER_TYPE" == (obj as NavigationInfo).extras["NAVIGATION_INFO_TYPE"]
        27 -> (obj as NavigationInfo).extras["promo"] != null
        28 -> "ORDER_TO_SAVED_PLACE_TYPE" == (obj as NavigationInfo).extras["NAVIGATION_INFO_TYPE"]
        else -> (obj as NavigationInfo).extras.containsKey("addcard")
    }
}
