/*
 * Packs many unrelated deferred actions into a single Runnable: the constructor keeps an integer
 * selector and two untyped references, and run() switches on the selector, casts both references
 * to the types that branch needs, does the work and returns. The selector and the object types
 * must match. A mismatch fails with ClassCastException only when run() executes, not at
 * construction. Branches cover layout tweaks, Rx request chains, Firebase task completion, forced
 * transport uploads, and Facebook SDK event logging, token refresh and view indexing. Many of
 * those SDK branches first ask CrashShieldHandler whether a component is already marked as
 * crashing and skip it if so.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.tasks3

import app.plugins.ErrorLogConsumer as ErrorForwarder
import app.plugins.ActionConsumer as ValueFunction

import com.facebook.appevents.AppEventsLogger as ClientIds

import analytics2.Analytics
import analytics2.TriggerType

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallerInitializer

import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventStore as EventDiskStore
import com.facebook.appevents.AppEventQueue as EventQueue
import com.facebook.appevents.AppEventsLogger.FlushBehavior as FlushMode
import com.facebook.appevents.FlushReason
import com.facebook.appevents.AppEventsLoggerImpl as InternalLogger
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.appevents.AccessTokenAppIdPair as TokenAppPair

import com.facebook.internal.AttributionIdentifiers as AttributionLookup

import app.util2.CommonUtils as Bindings

import app.bottombar2.BottomBarEventConsumer
import app.bottombar2.BottomBarHostCompat
import app.bottombar2.VisibilityNotifier as VisibilityCallback

import callbacks.TrackerCallback
import callbacks.ErrorCallback


import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload as k_2
import com.lanviren.taxi.design.customviews.bottombar.layout.ProgressBottomBarLayout
import com.lanviren.taxi.passenger.R

import com.facebook.GraphRequest as SharedCompanion

import app.checkout.PresenterCompletionAction as PresenterAction
import app.checkout.PresenterResultConsumer as PresenterConsumer

import delivery.ReportSender

import app.consumers.ConsumerAdapter

import androidx.work.impl.utils.SerialExecutorImpl as TaskQueue

import androidx.core.content.res.ResourcesCompat.FontCallback as FontListener

import com.facebook.appevents.internal.ActivityLifecycleTracker as ActivityState
import com.facebook.appevents.internal.AppEventsLoggerUtility.GraphAPIActivityType as ActivityType
import com.facebook.appevents.internal.AppEventsLoggerUtility as PayloadBuilder


import app.values.SortedMapHolder

import com.facebook.appevents.codeless.CodelessLoggingEventListener as EventForwarder
import com.facebook.appevents.codeless.ViewIndexer

import com.facebook.appevents.aam.MetadataViewObserver as InputObserver

import com.google.firebase.messaging.WithinAppServiceBinder.IntentHandler

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe

import java.util.ArrayList
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.math.max

import app.recyclerlist.BaseListController

import app.recycler.RecyclerViewHolder as ItemHolder

import com.facebook.appevents.AppEventsLogger as FlushSettings
import com.facebook.internal.Logger as SdkLogger

import app.marker.Marker

import app.bottombar.BottomBarAnimator as ViewMount

import app.presenter.state.MainScreenState as Notice

import org.json.JSONException
import org.json.JSONObject

import com.google.android.datatransport.Priority

import prompts.ProgressPrompt

import app.dispatch5.DispatchingConsumer as SubjectRelay

import app.availability.OrderStreamController as BannerBinder

import app.messages.OrderDetails as Banner
import app.messages.JoinReferralRequest as ValueRequest

import results.LoadResult

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import app.booking2.UserInfoPresenter as EntryPresenter
import home.OrderScreen as MainScreen
import screens.PresenterMapper
import app.booking2.DispatchFunction as ResultMapper

import com.facebook.GraphResponse as ApiResponse
import com.facebook.LoggingBehavior as LogBehavior
import sdk.RefreshCallback
import com.facebook.GraphRequestBatch as RequestBatch
import com.facebook.GraphRequest.Callback as RequestCallback
import com.facebook.FacebookSdk as SdkCore
import com.facebook.FacebookException as SdkException
import com.facebook.AccessToken as Token
import com.facebook.AccessTokenManager as TokenManager

import app.notify.ViewContext as SheetController

import wallet.topup.SosPresenter

import app.cache2.EnumMapHolder

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests as EventFilter
import com.google.android.datatransport.runtime.logging.Logging as LogTags

import com.facebook.AccessToken as TokenAccess

import tracing.TraceConfig
import tracing.TraceSettings

import tracking.TrackerAction

import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.TransportImpl as EventTransport

import com.facebook.appevents.codeless.internal.Constants as IndexConstants

import com.facebook.internal.Utility as Hashing

import app.widget.ImageDataWidget

import ui.contract.Side

/** Runs one of several deferred actions, chosen by [kind], on [target] with [payload]. */
class TaskRunner(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    /**
     * Runs exactly one branch per call. Every branch ends in return, so nothing falls through, and
     * each cast happens only inside its own branch.
     */
    override fun run() {
        // Selectors 0 to 28 have dedicated branches. Any other value, including negatives and
        // anything above 28, reaches the final else branch, which expects a String target and a
        // ViewIndexer payload.
        when (kind) {
            0 -> {
                val fetcher = target as ConfigFetcher
                // Passes the throwable on unchanged to the fetcher's error callback, which must be
                // an ErrorCallback or the cast throws.
                val error = payload as Throwable
                (fetcher.errorCallback as ErrorCallback).onError(error)
                return
            }

            1 -> {
                val host = target as Activity
                val fab = payload as View

                // Uses half the footer's current height, or 0 if the footer view is absent. A 120
                // px footer gives a 60 px bottom margin. The height is read at run time, so the
                // footer should already be laid out or the result is 0.
                val footerHeight = (host.findViewById<View>(R.id.layout_original_footer)?.height ?: 0) / 2

                fab.layoutParams?.let {
                    // Only margin-capable layout params are changed and only then is a relayout
                    // requested. Other param types, or no params, leave the view as it is.
                    if (it is ViewGroup.MarginLayoutParams) {
                        it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, footerHeight)
                        fab.requestLayout()
                    }
                }
                return
            }

            2 -> {
                val presenter = target as SosPresenter
                Analytics.trackTimedEvent("Trip_SOSCalled", ConsumerAdapter(TriggerType.TIMER, 9))
                // Removes the pending timeout before dialing so the timeout task cannot also fire
                // after the call has been started and the presenter closed.
                presenter.sosHandler.removeCallbacks(presenter.sosTimeoutTask)
                presenter.sosDialer.dial(payload as String)
                presenter.close()
                return
            }

            3 -> {
                val interceptor = target as TraceConfig
                val cfg = payload as TraceSettings

                // Hands both halves of the settings pair to the interceptor in one update call.
                interceptor.update(cfg.first, cfg.second)
                return
            }

            4 -> {
                val initializer = target as ProfileInstallerInitializer
                val ctx = payload as Context

                // On API 28 and above an async Handler is used so the posted message is not held
                // back by synchronization barriers. Older releases fall back to a plain
                // main-looper Handler.
                val mainHandler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The random part is 0 to 999 ms, so the write starts 5000 to 5999 ms after this
                // runs. For example, a draw of 250 schedules it at 5250 ms.
                val delay = Random().nextInt(max(1000, 1))
                mainHandler.postDelayed({ ProfileInstallerInitializer.writeInBackground(ctx) }, (delay + 5000).toLong())
                return
            }

            5 -> {
                val wrapper = target as ImageDataWidget
                val paths = payload as SortedMapHolder

                // Target size is the larger view dimension. A 150 by 300 view gives 300.
                val maxSize = max((wrapper.view as ImageView).height, (wrapper.view as ImageView).width)
                val sorted = paths.map

                // Prefers the smallest key at or above the target. With keys 100, 200 and 400, a
                // target of 300 picks 400. Only when no key is large enough does it take the
                // largest key below, so a target of 500 also picks 400. The map must hold at least
                // one entry, since the floor entry's value is read directly.
                val largerEntry = sorted.ceilingEntry(maxSize)
                wrapper.loadUrl(
                    (if (largerEntry != null) largerEntry.value else sorted.floorEntry(maxSize).value) as String?
                )
                return
            }

            6 -> {
                val controller = target as BaseListController
                val prepared = payload as Runnable

                // The controller is told the animation finished before the prepared follow-up
                // runs, so that runnable sees the post-animation state.
                controller.onAnimationFinished()
                prepared.run()
                return
            }

            7 -> {
                val controller = target as BaseListController
                val change = payload as ItemHolder

                // The holder's position is translated into the adapter's item position before it
                // is reported. If no swipe callback is set, nothing happens.
                val updatedItem = change.position()
                val consumer = controller.swipeCallback
                if (consumer != null) {
                    val row = controller.adapter.getItemPosition(updatedItem)
                    // Every swipe reported through this branch is passed on as a left swipe.
                    consumer.accept(row, Side.LEFT)
                }
                return
            }

            8 -> {
                (target as IntentHandler).handle(payload as Intent)
                return
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val source = payload as TaskCompletionSource<Any?>
                val fcm = target as FirebaseMessaging
                try {
                    // The token fetch waits for its result. Either that result or the thrown
                    // exception completes the source, so the task behind it always finishes one
                    // way or the other.
                    source.setResult(fcm.blockingGetToken())
                } catch (t: Exception) {
                    source.setException(t)
                }
                return
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val source = payload as TaskCompletionSource<Any?>
                val `fun` = target as k_2
                try {
                    // Same pattern as the token branch: the download's bytes or its exception
                    // completes the source.
                    source.setResult(`fun`.blockingDownload())
                } catch (t: Exception) {
                    source.setException(t)
                }
                return
            }

            11 -> {
                val sender = target as ReportSender
                try {
                    val transport = sender.transport
                    val event = Priority.HIGHEST
                    // A forced upload is only possible when the transport is the runtime's own
                    // implementation. Its context is re-tagged with the highest priority before
                    // the uploader runs it.
                    if (transport is EventTransport<*>) {
                        val context = transport.transportContext.withPriority(event)
                        TransportRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else {
                        val tag = LogTags.getTag("ForcedSender")
                        // Warn level is 5, so the mismatch is logged only when warnings are
                        // enabled for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (ignored: Exception) {
                    // no-op — ignore failures
                }
                (payload as CountDownLatch).countDown()
                return
            }

            12 -> {
                (target as EnumMapHolder).byType.putAll(payload as Map<*, *>)
                return
            }

            13 -> {
                val block = payload as Runnable
                val lock = target as TaskQueue
                try {
                    block.run()
                } finally {
                    // Placed in finally so the serial queue moves on to its next task even if this
                    // block throws. Without it, one failing task would stall every later one.
                    lock.scheduleNext()
                }
                return
            }

            14 -> {
                (target as FontListener).onFontRetrieved(payload as Typeface)
                return
            }

            15 -> {
                val presenter = target as EntryPresenter
                val session = presenter.session()
                val phoneNumber = payload as String

                // The pending value (the session's localKey, the referral code being joined) is
                // stored before the request is sent.
                session.localKey = phoneNumber
                val request = ValueRequest()
                request.referralCode = phoneNumber
                // The Rx operators below are wrapped in this order: the subscribe hook, the
                // finally hook, then error logging, then the flat-map steps. The finally and error
                // hooks therefore see only failures and completion of the request itself, not of
                // the later mapping steps.
                val single = session.request(request)
                val subscribed = SingleDoOnSubscribe(single, PresenterConsumer(presenter, 10))
                val finished = SingleDoFinally(subscribed, PresenterAction(presenter, 4))
                val failed = SingleDoOnError(finished, ErrorForwarder(presenter.log, 26))
                @Suppress("UNCHECKED_CAST")
                val mapped = SingleFlatMap(failed, ResultMapper(11) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>)
                @Suppress("UNCHECKED_CAST")
                val found = PresenterMapper(presenter, 6) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.MaybeSource<Any>>
                // Errors from any stage reach the outer doOnError with the code that was sent, and
                // are then turned into a plain completion. The final consumer therefore receives
                // only successful values, and the stream never ends in an error. The subscription
                // is kept in the presenter's disposables.
                presenter.disposables.add(
                    SingleFlatMapMaybe(mapped, found)
                        .doOnError(ValueFunction(11, presenter, phoneNumber))
                        .onErrorComplete(Functions.alwaysTrue())
                        .subscribe(
                            PresenterConsumer(presenter, 6)
                        )
                )
                return
            }

            16 -> {
                val applicationContext = target as Context
                val appId = payload as String
                val sdk = SdkCore
                if (!CrashShieldHandler.isObjectCrashing(sdk)) {
                    try {
                        val attributionIds = AttributionLookup.getAttributionIdentifiers(applicationContext)
                        val sharedPreferences = applicationContext.getSharedPreferences(
                            "com.facebook.sdk.attributionTracking",
                            0,
                        )
                        // One preference key is kept per app id, so each app id records its own
                        // last successful install ping.
                        val pingKey = "ping" + appId
                        val lastPing = sharedPreferences.getLong(pingKey, 0L)
                        val installParams: JSONObject
                        try {
                            installParams = PayloadBuilder.getJSONObjectForGraphAPICall(
                                ActivityType.MOBILE_INSTALL_EVENT,
                                attributionIds,
                                ClientIds.getAnonymousAppDeviceGUID(applicationContext),
                                SdkCore.getLimitEventAndDataUsage(applicationContext),
                                applicationContext,
                            )
                        } catch (e: JSONException) {
                            // The wrapped exception is raised inside the outer try, so its catch
                            // of Exception swallows it and nothing is sent.
                            throw SdkException("An error occurred while publishing install.", e)
                        }
                        val path = String.format("%s/activities", appId)
                        val request = SharedCompanion.newPostRequest(null, path, installParams, null)
                        // Short-circuit order matters: the network request is executed only when
                        // no ping has been recorded (stored value 0). A timestamp is written only
                        // after an error-free response, so a failed attempt is retried on a later
                        // run.
                        if (lastPing == 0L && request.executeAndWait().error == null) {
                            val editor = sharedPreferences.edit()
                            editor.putLong(pingKey, System.currentTimeMillis())
                            editor.apply()
                            SdkLogger.log(LogBehavior.APP_EVENTS, "i2.j", "MOBILE_APP_INSTALL has been logged")
                        }
                    } catch (ignored: Exception) {
                    } catch (throwable: Throwable) {
                        // Non-Exception throwables are reported to the crash shield against the
                        // SDK object, which can mark it as crashing and cause later runs of this
                        // branch to be skipped.
                        CrashShieldHandler.handleThrowable(throwable, sdk)
                    }
                }
                return
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val pairs = target as ArrayList<Pair<RequestCallback, ApiResponse>>
                val outcome = payload as RequestBatch
                // First completes every individual request callback with its own response, in list
                // order, before any token refresh is merged.
                for (entry in pairs) {
                    entry.first.onCompleted(entry.second)
                }
                @Suppress("UNCHECKED_CAST")
                val window = outcome.callbacks as ArrayList<RefreshCallback>
                for (pingEntry in window) {
                    val client = pingEntry.token
                    val queue = pingEntry.refreshResult
                    val flag = pingEntry.permissionsCallSucceeded
                    val inc = pingEntry.permissions
                    val exc = pingEntry.declinedPermissions
                    val obs = pingEntry.expiredPermissions
                    val gate = pingEntry.manager
                    var at = queue.accessToken as String?
                    val grace = queue.expiresAt
                    val at2 = queue.dataAccessExpirationTime as Long?
                    var sc = queue.graphDomain as String?

                    val mgr = TokenManager.Companion
                    try {
                        // A refreshed token replaces the current one only if a current token
                        // exists and belongs to the same user as the token being refreshed, and
                        // only if the refresh produced something: granted permissions, a new token
                        // string, or a nonzero expiry.
                        if (mgr.getInstance().currentAccessToken != null) {
                            if (mgr.getInstance().currentAccessToken?.userId == client.userId &&
                                (flag.get() || at != null || grace != 0)
                            ) {
                                var expires: Date? = client.expires
                                when {
                                    // An absolute expiry in seconds wins over a relative one. For
                                    // a relative one, an expiresIn of 3600 gives now plus
                                    // 3,600,000 ms. If both are 0, the old expiry is kept.
                                    queue.expiresAt != 0 -> {
                                        expires = Date(1000L * queue.expiresAt)
                                    }

                                    queue.expiresIn != 0 -> {
                                        expires = Date(Date().time + 1000L * queue.expiresIn)
                                    }
                                }

                                // Fields the refresh did not return (token string, graph domain)
                                // fall back to the old token's values.
                                at = at ?: client.token
                                sc = sc ?: client.graphDomain

                                val merged = Token(
                                    at,
                                    client.applicationId,
                                    client.userId,
                                    if (flag.get()) inc else client.permissions,
                                    if (flag.get()) exc else client.declinedPermissions,
                                    if (flag.get()) obs else client.expiredPermissions,
                                    client.source,
                                    expires,
                                    Date(),
                                    if (at2 != null) Date(1000L * at2) else client.dataAccessExpirationTime,
                                    sc
                                )

                                // Replaces the current access token with the merged one.
                                mgr.getInstance().setCurrentAccessToken(merged, true)
                            }
                        }
                    } finally {
                        // In finally so the in-progress flag is cleared even if building or
                        // storing the merged token throws. Otherwise no later refresh could start.
                        gate.tokenRefreshInProgress.set(false)
                    }
                }
                return
            }

            18 -> {
                val screen = target as MainScreen
                val payloadBundle = screen.orderStreamController
                // Stops any earlier stream controller before a new one replaces it, so only one
                // controller drives the route.
                payloadBundle?.stop()
                val rail = screen.route
                if (rail != null) {
                    // Removes route points from the end until the route is empty.
                    while (rail.size() > 0) {
                        rail.removePoint(rail.size() - 1)
                    }
                }
                val banner = payload as Banner
                // Pickup time is reset to 0 on the order before the new controller starts
                // streaming it.
                banner.pickupTime = 0L
                val rebinder = BannerBinder(rail, screen.session())
                screen.orderStreamController = rebinder
                rebinder.start(banner)

                val payloads = screen.restrictedProfile
                // With a restricted profile already known, the screen is told at once. Otherwise a
                // binding on the profile subject is created, stored on the screen and started.
                if (payloads != null) {
                    screen.sendState(Notice.NOTIFY_PROFILE_RESTRICTED, payloads)
                } else {
                    val state = screen.profileSubject
                    val binding = Bindings.create(screen, screen, SubjectRelay(state, 16))
                    screen.notifyProfileDisposable = binding
                    binding.start()
                }
                return
            }

            19 -> {
                val viewerView = target as MainScreen
                val tracker = viewerView.tracker
                // The tracking subscription is added to the screen's disposables. It is subscribed
                // with no handlers, so only the callback and action passed to track react to it.
                viewerView.disposables.add(
                    tracker.track(
                        viewerView,
                        TrackerCallback(
                            9,
                            tracker,
                            payload as Marker,
                        ),
                        TrackerAction(tracker, 1),
                    )
                        .subscribe()
                )
                return
            }

            20 -> {
                val screen = target as MainScreen
                val result = payload as LoadResult
                // The loaded item is wrapped as a route point and shown in whichever mode,
                // expanded or collapsed, the screen is currently in.
                val viewer = screen.route.wrapPoint(result.item)
                if (screen.isExpanded) {
                    screen.showExpanded(viewer)
                } else {
                    screen.showCollapsed(viewer)
                }
                return
            }

            21 -> {
                val pair = target as TokenAppPair
                val event = payload as AppEvent
                if (CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    return
                }
                try {
                    val manager = EventQueue.appEventCollection
                    // The shared event collection is locked only while the event is added. The
                    // flush decision below reads the count outside the lock.
                    synchronized(manager) {
                        manager.getSessionEventsState(pair)?.addEvent(event)
                    }
                    // If explicit-only flushing is not set, the 101st pending event triggers an
                    // immediate flush. Otherwise a delayed flush is scheduled 15 seconds out, but
                    // only if none is already pending, so repeated events do not stack timers.
                    // Under explicit-only flushing the count check is skipped and only the
                    // delayed-flush branch can apply.
                    if (FlushSettings.getFlushBehavior() != FlushMode.EXPLICIT_ONLY && EventQueue.appEventCollection.eventCount > 100) {
                        EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (EventQueue.scheduledFuture == null) {
                        EventQueue.scheduledFuture =
                            EventQueue.singleThreadExecutor.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS)
                    }
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, EventQueue::class.java)
                }
                return
            }

            22 -> {
                val pair = target as TokenAppPair
                val inspector = payload as com.facebook.appevents.SessionEventsState
                if (CrashShieldHandler.isObjectCrashing(EventQueue::class.java)) {
                    return
                }
                try {
                    // Writes the session's events for this token/app pair to disk, guarded by the
                    // same crash shield as the in-memory queue.
                    EventDiskStore.persistEvents(pair, inspector)
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, EventQueue::class.java)
                }
                return
            }

            23 -> {
                val android = target as android.content.Context
                val logger = payload as InternalLogger

                val flags = Bundle()
                val frameworks = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService",
                )
                // Each framework class name and marker key share an index. Both arrays have 11
                // entries and must stay the same length and order.
                val markers = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included",
                )
                var observed = 0
                var index = 0
                // Runs at least once and stops after the last index. Bit i of the mask is set when
                // the class at index i loads. If only the first two classes are present, the mask
                // is 0b11, which is 3.
                while (true) {
                    var present = false
                    val current = frameworks[index]
                    val attr = markers[index]
                    try {
                        Class.forName(current)
                        present = true
                    } catch (missing: ClassNotFoundException) {
                        // framework not present
                    }
                    if (present) {
                        flags.putInt(attr, 1)
                        observed = observed or (1 shl index)
                    }
                    val advanced = index + 1
                    index = advanced
                    if (advanced > frameworks.size - 1) {
                        break
                    }
                }
                val storage = android.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    0,
                )
                val saved = storage.getInt("kitsBitmask", 0)
                // The initialize event is logged only when the set of detected libraries differs
                // from the stored mask, which defaults to 0. The new mask is saved before logging,
                // so a logging failure does not cause a repeat.
                if (saved != observed) {
                    storage.edit().putInt("kitsBitmask", observed).apply()
                    if (!CrashShieldHandler.isObjectCrashing(logger)) {
                        try {
                            logger.logEvent(
                                "fb_sdk_initialize",
                                null,
                                flags,
                                true,
                                ActivityState.getCurrentSessionGuid(),
                            )
                        } catch (throwable: Throwable) {
                            CrashShieldHandler.handleThrowable(throwable, logger)
                        }
                    }
                }
                return
            }

            24 -> {
                val action = payload as ProgressPrompt
                val prompt = action.text
                val host = target as BottomBarHostCompat
                val style = action.style
                val bar = host.bottomBarManager
                // A null text hides the bottom bar. Any other text inflates a fresh progress bar,
                // without attaching it yet, and queues it.
                if (prompt == null) {
                    bar.hideCallbacks.hide()
                } else {
                    val consumer = BottomBarEventConsumer(style, 1, host)
                    val container = bar.coordinatorLayout
                    val progress = LayoutInflater.from(container.context).inflate(
                        R.layout.layout_bottom_bar_progress,
                        container,
                        false,
                    ) as ProgressBottomBarLayout
                    progress.setText(prompt)
                    val mount = ViewMount(container, progress, true)
                    // When asked to anchor, it uses the location button's coordinator params if
                    // that view exists. Failing that, it creates a full-size spacer with a newly
                    // generated id to attach to.
                    if (action.attachToAnchor) {
                        val anchor = container.findViewById<View>(R.id.buttonMyLocation)
                        if (anchor != null && anchor.layoutParams is CoordinatorLayout.LayoutParams) {
                            mount.attach(anchor.layoutParams as CoordinatorLayout.LayoutParams, null)
                        } else {
                            val spacer = FrameLayout(container.context)
                            spacer.id = View.generateViewId()
                            mount.attach(
                                CoordinatorLayout.LayoutParams(
                                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                                    CoordinatorLayout.LayoutParams.MATCH_PARENT,
                                ),
                                spacer,
                            )
                        }
                    }
                    val callback = VisibilityCallback(consumer, 0)
                    val replace = VisibilityCallback(consumer, 1)
                    // The bar is queued, not shown directly, with one visibility callback for
                    // shown and one for replaced.
                    SheetController.enqueueBar(bar.hideCallbacks, mount, null, callback, replace, 2)
                }
                return
            }

            25 -> {
                val editText = target as View
                val enhancer = payload as InputObserver
                if (CrashShieldHandler.isObjectCrashing(InputObserver::class.java)) {
                    return
                }
                try {
                    // Only EditText views are processed. Any other view passes through without
                    // effect.
                    if (editText is EditText) {
                        enhancer.processEditText(editText)
                    }
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, InputObserver::class.java)
                }
                return
            }

            26 -> {
                @Suppress("UNCHECKED_CAST")
                val batch = payload as List<Map<String, Any>>
                val code = target as Int?
                if (code in EventFilter.ACCEPTABLE_HTTP_RESPONSE) {
                    return
                }
                if (code in EventFilter.RETRY_EVENTS_HTTP_RESPONSE) {
                    // A retryable failure puts the batch back at the front of the pending events
                    // and counts a retry. The count goes 0 to 5 over five failures. The sixth
                    // consecutive retryable failure clears all pending events and resets the
                    // count. Codes in neither set drop the batch without touching the count.
                    if (EventFilter.currentRetryCount >= 5) {
                        EventFilter.transformedEvents.clear()
                        EventFilter.currentRetryCount = 0
                    } else {
                        EventFilter.transformedEvents.addAll(0, batch)
                        EventFilter.currentRetryCount = EventFilter.currentRetryCount + 1
                    }
                }
                return
            }

            27 -> {
                val trigger = target as String
                val data = payload as Bundle
                if (CrashShieldHandler.isObjectCrashing(EventForwarder::class.java)) {
                    return
                }
                try {
                    // A new internal logger bound to the SDK's application context is created for
                    // each forwarded event.
                    val configured = InternalAppEventsLogger(SdkCore.getApplicationContext(), null)
                    configured.logEvent(trigger, data)
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, EventForwarder::class.java)
                }
                return
            }

            28 -> {
                val indexer = target as ViewIndexer
                val task = payload as TimerTask
                if (CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    return
                }
                try {
                    try {
                        val running = indexer.indexingTimer
                        running?.cancel()
                        // Clearing the previous digest ensures the first snapshot after
                        // rescheduling is sent even if it matches the last one.
                        indexer.previousDigest = null
                        val timer = Timer()
                        // The task runs at once and then every 1000 ms. Any earlier timer is
                        // cancelled first, so only one indexing timer is active.
                        timer.scheduleAtFixedRate(task, 0L, 1000L)
                        indexer.indexingTimer = timer
                    } catch (storageError: Exception) {
                        // Scheduling errors are only logged. Other throwables go to the crash
                        // shield for ViewIndexer.
                        android.util.Log.e(ViewIndexer.TAG, "Error scheduling indexing job", storageError)
                    }
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, ViewIndexer::class.java)
                }
                return
            }

            else -> {
                val payload = payload as ViewIndexer
                val encoded = target as String
                if (CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    return
                }
                try {
                    val bytes = encoded.toByteArray(Charsets.UTF_8)
                    // An MD5 digest of the UTF-8 tree string is used to detect repeats.
                    val digest = Hashing.hashWithAlgorithm("MD5", bytes)
                    val settingsId = TokenAccess.getCurrentAccessToken()
                    // The request is skipped only when the digest is non-null and equal to the
                    // last one recorded. A null digest always sends, so duplicates are suppressed
                    // only when hashing succeeds.
                    if (digest == null || digest != payload.previousDigest) {
                        payload.processRequest(
                            ViewIndexer.buildAppIndexingRequest(
                                encoded,
                                settingsId,
                                SdkCore.getApplicationId(),
                                IndexConstants.APP_INDEXING,
                            ),
                            digest,
                        )
                    }
                } catch (throwable: Throwable) {
                    CrashShieldHandler.handleThrowable(throwable, ViewIndexer::class.java)
                }
                return
            }
        }
    }
}
