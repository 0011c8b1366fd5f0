/*
 * Runs one of many background tasks of the Facebook app-events SDK, selected by the taskId fixed
 * at construction, so a single Runnable class can be posted for flushing, persisting, settings
 * queries, purchase logging, session restore, model loading and feature switches. Many branches
 * follow one pattern: they skip the work when Analytics.isDisabled reports the named class as
 * switched off, and otherwise run it inside a try whose Throwable goes to
 * Analytics.handleThrowable for that class. The file-level Suppress lets this code reach SDK
 * members that are not visible to it. The tasks read and replace shared SDK state such as
 * AppEventQueue.appEventCollection, SessionCache.currentSession and stored shared preferences.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.passenger.ui

import android.app.ActivityManager
import android.preference.PreferenceManager
import com.facebook.appevents.AccessTokenAppIdPair as AppEventKey
import app.compat2.AppEventLogger
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AnalyticsUserIDStore as AppEventsTask
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventCollection as EventCollection
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker as PurchaseCache
import com.facebook.appevents.iap.InAppPurchaseEventManager as PurchaseReader
import com.facebook.appevents.iap.InAppPurchaseAutoLogger as PurchaseTracker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.facebook.appevents.suggestedevents.SuggestedEventsManager as CrashHandler
import app.crashshield.Analytics
import com.facebook.appevents.integrity.IntegrityManager as SensitiveFlags
import java.util.UUID
import com.facebook.internal.instrument.anrreport.ANRDetector as MemoryInfo
import com.facebook.appevents.ml.ModelManager
import org.json.JSONObject
import com.facebook.appevents.internal.SourceApplicationInfo as SourceAppRecord
import com.facebook.appevents.internal.SessionInfo as ErrorReporter
import app.sdk.AppContext
import com.facebook.internal.NativeProtocol as CallbackQueue
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.FetchedAppGateKeepersManager as FeatureGates
import com.facebook.internal.FeatureManager
import com.facebook.internal.NativeProtocol.NativeAppInfo as QueuedCallback
import com.facebook.internal.FetchedAppSettingsManager as RemoteConfig
import com.facebook.appevents.internal.ActivityLifecycleTracker as SessionCache
import com.facebook.appevents.aam.MetadataIndexer as TrackingSetup
import com.facebook.internal.AttributionIdentifiers as ContextUtils

/**
 * taskId values 0 to 18 each pick a branch, and any other value, negative ones included, runs the
 * process-error check at the end.
 */
class DispatchRunnable(val taskId: Int) : Runnable {

    private fun noOp() {}

    override fun run() {
        when (taskId) {
            0 -> {
                // reading the field makes the class load
                val initToken = LazyInitHolder.initToken
            }

            1 -> {
                // reading the field makes the class load
                val receiverMarker = AlarmManagerSchedulerBroadcastReceiver::class.java
            }

            2 -> {} // AppsFlyer's no-op Runnable (in the served 6.13 the empty private AFi1kSDK.AFKeystoreWrapper())
            3 -> AppEventsTask.initAndWait()
            4 -> {
                if (!Analytics.isDisabled(AppEventQueue::class.java)) {
                    try {
                        // The stored scheduledFuture is cleared first, so the queue drops its
                        // reference to this timer run even when the flush below is skipped or
                        // throws.
                        AppEventQueue.scheduledFuture = null
                        val tag = AppEventLogger.tag
                        val appSettings = AppEventsLogger.getFlushBehavior()
                        val explicitOnly = FlushBehavior.EXPLICIT_ONLY
                        // Under EXPLICIT_ONLY the timer does nothing beyond clearing the future;
                        // under any other behavior it flushes with reason TIMER.
                        if (appSettings != explicitOnly) {
                            AppEventQueue.flush(FlushReason.TIMER)
                        }
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(AppEventQueue::class.java, e)
                    }
                }
            }

            5 -> {
                if (!Analytics.isDisabled(AppEventQueue::class.java)) {
                    try {
                        val persistedEvents = AppEventQueue.appEventCollection
                        // Persisting happens before the swap. If persistEvents throws, the catch
                        // leaves the old collection in memory, and on success a fresh, empty
                        // EventCollection replaces the one written out.
                        AppEventStore.persistEvents(persistedEvents)
                        AppEventQueue.appEventCollection = EventCollection()
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(AppEventQueue::class.java, e)
                    }
                }
            }

            6 -> {
                val interestedEvents: MutableSet<String> = HashSet()
                val eventClasses = AppEventQueue.appEventCollection
                var accessTokenAppIdPairs: Set<AppEventKey>? = null
                // When AppEventQueue is disabled or keySet() throws, the pairs stay null, and
                // orEmpty() then yields no settings queries at all.
                if (!Analytics.isDisabled(AppEventQueue::class.java)) {
                    try {
                        accessTokenAppIdPairs = AppEventQueue.appEventCollection.keySet()
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(AppEventQueue::class.java, e)
                    }
                }
                for (accessTokenAppIdPair in accessTokenAppIdPairs.orEmpty()) {
                    val applicationId = accessTokenAppIdPair.applicationId
                    // The HashSet removes repeats, so keys that share an applicationId lead to one
                    // query; for example, three keys over two apps give two queryAppSettings
                    // calls.
                    interestedEvents.add(applicationId)
                }
                for (interestedEvent in interestedEvents) {
                    RemoteConfig.queryAppSettings(interestedEvent, true)
                }
            }

            7 -> {
                if (!Analytics.isDisabled(TrackingSetup::class.java)) {
                    try {
                        val appContext = AppContext.context()
                        val appSettings = ContextUtils.getAttributionIdentifiers(appContext)
                        // Null identifiers count as not limited, so rules are updated and enabled
                        // either when no identifiers can be read or when tracking is not limited;
                        // with limited tracking nothing changes.
                        if (appSettings == null || !appSettings.isTrackingLimited) {
                            TrackingSetup.updateRules()
                            TrackingSetup.enabled = true
                        }
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(TrackingSetup::class.java, e)
                    }
                }
            }

            8 -> {
                val context = AppContext.context()
                var purchaseHistory: List<*>? =
                    PurchaseReader.getPurchasesInapp(context, PurchaseCache.inAppBillingObj)
                // The !! throws if getPurchasesInapp returns null. Only an empty list, not null,
                // triggers the purchase-history fallback below.
                if (purchaseHistory!!.isEmpty()) {
                    val billingClientState = PurchaseCache.inAppBillingObj
                    var history: List<*>? = null
                    if (!Analytics.isDisabled(PurchaseReader::class.java)) {
                        try {
                            val arrayList = ArrayList<Any>()
                            if (billingClientState != null) {
                                val reader = PurchaseReader
                                val billingService = reader.getClass(
                                    context,
                                    "com.android.vending.billing.IInAppBillingService"
                                )
                                // Both the class lookup by name and the getPurchaseHistory method
                                // lookup must succeed before history is requested for the "inapp"
                                // type. If either fails, or there is no billing object, history
                                // becomes an empty list.
                                if (billingService != null &&
                                    reader.getMethod(
                                        billingService,
                                        "getPurchaseHistory"
                                    ) != null
                                ) {
                                    val result = reader.getPurchaseHistory(
                                        context,
                                        billingClientState,
                                        "inapp"
                                    )
                                    history = reader.filterPurchases(result)
                                } else {
                                    history = arrayList
                                }
                            } else {
                                history = arrayList
                            }
                        } catch (e: Throwable) {
                            Analytics.handleThrowable(PurchaseReader::class.java, e)
                        }
                    }
                    // history stays null if PurchaseReader is disabled or the lookup throws, so
                    // logPurchase can receive null here.
                    purchaseHistory = history
                }
                // false is passed with this in-app list, while task 9 passes true with its "subs"
                // list.
                PurchaseCache.logPurchase(
                    context,
                    purchaseHistory,
                    false
                )
            }

            9 -> {
                val context = AppContext.context()
                // In-app purchases are logged first and subscriptions second, each with its own
                // logPurchase call.
                PurchaseCache.logPurchase(
                    context,
                    PurchaseReader.getPurchasesInapp(context, PurchaseCache.inAppBillingObj),
                    false
                )

                val currentBillingClient = PurchaseCache.inAppBillingObj
                var inAppPurchaseEvents: List<*>? = null
                if (!Analytics.isDisabled(PurchaseReader::class.java)) {
                    try {
                        val res = PurchaseReader
                        val workResultFuture = res.getPurchases(
                            context,
                            currentBillingClient,
                            "subs"
                        )
                        // When PurchaseReader is disabled or the call throws, inAppPurchaseEvents
                        // stays null and is still passed on to logPurchase.
                        inAppPurchaseEvents = res.filterPurchases(workResultFuture)
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(PurchaseReader::class.java, e)
                    }
                }
                PurchaseCache.logPurchase(
                    context,
                    inAppPurchaseEvents,
                    true
                )
            }

            10 -> {
                if (!Analytics.isDisabled(PurchaseTracker::class.java)) {
                    try {
                        PurchaseTracker.logPurchase()
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(PurchaseTracker::class.java, e)
                    }
                }
            }

            // Does the same work as task 10, under the same guard.
            11 -> {
                if (!Analytics.isDisabled(PurchaseTracker::class.java)) {
                    try {
                        PurchaseTracker.logPurchase()
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(PurchaseTracker::class.java, e)
                    }
                }
            }

            12 -> {
                // A session is restored from default shared preferences only when none is in
                // memory, so an existing currentSession is never overwritten.
                if (SessionCache.currentSession == null) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                        AppContext.context()
                    )
                    val start = sharedPreferences.getLong(
                        "com.facebook.appevents.SessionInfo.sessionStartTime",
                        0L
                    )
                    val end = sharedPreferences.getLong(
                        "com.facebook.appevents.SessionInfo.sessionEndTime",
                        0L
                    )
                    val sessionId =
                        sharedPreferences.getString(
                            "com.facebook.appevents.SessionInfo.sessionId",
                            null
                        )
                    var updatedSessionInfo: ErrorReporter? = null
                    // All three values must be present. A start or end of 0, the default for a
                    // missing key, or a missing id leaves updatedSessionInfo null, and
                    // currentSession is then set to null; for example, start 1000 with end 0
                    // restores nothing.
                    if (start != 0L && end != 0L && sessionId != null) {
                        val numInterruptions: SourceAppRecord?
                        updatedSessionInfo = ErrorReporter(start, end)
                        updatedSessionInfo.interruptionCount = sharedPreferences.getInt(
                            "com.facebook.appevents.SessionInfo.interruptionCount",
                            0
                        )
                        val sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(
                            AppContext.context()
                        )
                        // Source info is attached only if the calling-package key exists, and
                        // openedByApplink defaults to false.
                        numInterruptions =
                            if (sharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                SourceAppRecord(
                                    sharedPreferences2.getString(
                                        "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                        null
                                    ),
                                    sharedPreferences2.getBoolean(
                                        "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                        false
                                    )
                                )
                            } else {
                                null
                            }
                        updatedSessionInfo.sourceApplicationInfo = numInterruptions
                        // diskRestoreTime records when this restore ran, not a value read from
                        // storage.
                        updatedSessionInfo.diskRestoreTime = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException for a malformed id. This
                        // branch has no catch, so the exception leaves run() and currentSession
                        // keeps its old value.
                        updatedSessionInfo.sessionId = UUID.fromString(sessionId)
                    }
                    SessionCache.currentSession = updatedSessionInfo
                }
            }

            13 -> {
                if (!Analytics.isDisabled(ModelManager::class.java)) {
                    try {
                        val preferences =
                            AppContext.context().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val sharedModelStringTemp = preferences.getString("models", null)

                        // A missing or empty string gives an empty JSONObject, which counts as
                        // having no stored models below.
                        val sharedModelString: JSONObject =
                            if (sharedModelStringTemp != null && sharedModelStringTemp.length != 0) {
                                JSONObject(sharedModelStringTemp)
                            } else {
                                JSONObject()
                            }
                        val sharedModelLastTimestamp =
                            preferences.getLong("model_request_timestamp", 0L)

                        val modelRequestEnabled = FeatureManager.isEnabled(Feature.ModelRequest)
                        val manager = ModelManager
                        // true while the stored models are younger than three days
                        var modelRequestInternalEnabled = false
                        // Stored models are reused only when model requests are enabled, some
                        // models are stored, ModelManager is not disabled and a timestamp exists;
                        // if any condition fails, a fetch is forced.
                        if (modelRequestEnabled && sharedModelString.length() != 0 &&
                            !Analytics.isDisabled(manager) &&
                            sharedModelLastTimestamp != 0L
                        ) {
                            try {
                                // 259200000 ms is 3 × 24 × 3600 × 1000. A timestamp 2 days old
                                // gives 172800000, which is below the limit, so the stored models
                                // are kept.
                                if (System.currentTimeMillis() - sharedModelLastTimestamp < 259200000L) {
                                    modelRequestInternalEnabled = true
                                }
                            } catch (e: Throwable) {
                                Analytics.handleThrowable(manager, e)
                            }
                        }
                        val updatedModelString: JSONObject
                        if (!modelRequestInternalEnabled) {
                            // A null fetch returns from run() at once, leaving the stored models
                            // and timestamp unchanged and adding no models.
                            val results = manager.fetchModels()
                                ?: return
                            updatedModelString = results

                            // The fetched models and the current time are saved together, so the
                            // next run measures age from this fetch; apply() writes
                            // asynchronously.
                            preferences.edit()
                                .putString("models", updatedModelString.toString())
                                .putLong(
                                    "model_request_timestamp",
                                    System.currentTimeMillis()
                                )
                                .apply()
                        } else {
                            updatedModelString = sharedModelString
                        }
                        // Both paths end here: the models are added first, and then MTML is
                        // enabled.
                        manager.addModels(updatedModelString)
                        manager.enableMTML()
                    } catch (e: Exception) {
                        // ordinary failures are ignored
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(ModelManager::class.java, e)
                    }
                }
            }

            14 -> {
                if (!Analytics.isDisabled(ModelManager::class.java)) {
                    try {
                        CrashHandler.enable()
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(ModelManager::class.java, e)
                    }
                }
            }

            15 -> {
                if (!Analytics.isDisabled(ModelManager::class.java)) {
                    try {
                        // Both ModelManager's and SensitiveFlags' switches must be on. The inner
                        // catch reports failures against SensitiveFlags and the outer catch
                        // against ModelManager.
                        if (!Analytics.isDisabled(SensitiveFlags::class.java)) {
                            try {
                                SensitiveFlags.enabled = true
                                // The sample flag is taken from the gatekeeper for this
                                // application id, with false as the default.
                                SensitiveFlags.isSampleEnabled = FeatureGates.getGateKeeperForKey(
                                    "FBSDKFeatureIntegritySample",
                                    AppContext.applicationId(),
                                    false
                                )
                            } catch (e: Throwable) {
                                Analytics.handleThrowable(SensitiveFlags::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(ModelManager::class.java, e)
                    }
                }
            }

            16 -> {
                if (!Analytics.isDisabled(CrashHandler::class.java)) {
                    try {
                        val shouldCheckExceptions = CrashHandler.enabled
                        // Checking the shared flag and then setting it lets initialize() run only
                        // when the flag starts false; later runs see true and skip it.
                        if (!shouldCheckExceptions.get()) {
                            shouldCheckExceptions.set(true)
                            CrashHandler.initialize()
                        }
                    } catch (e: Throwable) {
                        Analytics.handleThrowable(CrashHandler::class.java, e)
                    }
                }
            }

            17 -> {}
            18 -> {
                // The flag is read before the disabled check, and when CallbackQueue is disabled
                // the branch returns without resetting it.
                val isPoolRunning = CallbackQueue.protocolVersionsAsyncUpdating
                if (Analytics.isDisabled(CallbackQueue::class.java)) {
                    return
                }
                try {
                    try {
                        val iterator: Iterator<*> = CallbackQueue.facebookAppInfoList.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as QueuedCallback).fetchAvailableVersions(true)
                        }
                    } finally {
                        // finally clears the updating flag whether every fetch succeeds or one
                        // throws.
                        isPoolRunning.set(false)
                    }
                } catch (e: Throwable) {
                    Analytics.handleThrowable(CallbackQueue::class.java, e)
                }
            }

            else -> if (!Analytics.isDisabled(MemoryInfo::class.java)) {
                try {
                    // "activity" is the system service name for ActivityManager. Ordinary
                    // exceptions from the check are dropped, and other throwables go to the
                    // handler.
                    val activityManager =
                        AppContext.context().getSystemService("activity") as ActivityManager
                    MemoryInfo.checkProcessError(activityManager)
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    Analytics.handleThrowable(MemoryInfo::class.java, e)
                }
            }
        }
    }
}
