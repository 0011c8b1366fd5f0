/*
 * Runs one of many unrelated actions on the object it receives, chosen by the kind given at
 * construction: pushing an empty Optional into a subject, cancelling screens, showing or hiding
 * 3-D Secure progress, tagging or numbering analytics events, reporting order cancellations,
 * reporting paid trips as purchases, finishing a 3-D Secure flow, or launching the card scanner.
 * The only state is kind, so each accept call depends only on kind and the object passed in.
 */
package analytics

import android.os.Bundle
import android.util.Log
import app.analytics.params.OrderParams
import app.analytics.params.StringParam
import analytics2.Analytics
import analytics2.AnalyticsEvent
import com.facebook.appevents.AppEventsLogger as AppEventLogger
import app.cardscan.CardScanner
import app.cardscan.ScanCardInfo
import app.checkout.CancelInfo
import app.crashshield.Analytics as CompatBridge
import app.dispatch5.DispatchingConsumer
import com.facebook.appevents.internal.AutomaticAnalyticsLogger as LogFlag
import app.messages.OrderStatus
import app.observers.ActionScreen
import app.observers.ResultCallback
import app.passenger.creditcard.PassengerAddCreditCardController
import app.payment.cardflow.ThreeDsResult
import app.payment.cardflow.ThreeDsState
import app.payment.threeds.ThreeDsPresenter
import app.provider.AnalyticsProvider as Tracker
import app.support.AnalyticsLogger
import app.trips.Order
import app.util4.MoneyUtils
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity
import io.reactivex.rxjava3.subjects.Subject
import java.math.BigDecimal
import java.util.Currency
import java.util.Optional
import java.util.function.Consumer

/**
 * One consumer class serves many unrelated actions; kind picks the branch and decides what type
 * obj is cast to, so a mismatched pair throws ClassCastException. It is a java.util.function and
 * an Rx consumer at once, as its callers hand it to either.
 */
class EventConsumer(val kind: Int) : Consumer<Any>, io.reactivex.rxjava3.functions.Consumer<Any> {

    /**
     * Returns nothing. Every branch works only through side effects on obj or on the shared
     * Analytics, tracker and logger objects.
     */
    override fun accept(obj: Any) {
        when (kind) {
            // Subscribers of the subject receive an empty Optional rather than a value.
            0 -> (obj as Subject<Any?>).onNext(Optional.empty<Any>())

            1 -> {
                val message = obj as String
                // The incoming string is attached to the timed event as its parameter.
                Analytics.trackTimedEvent(
                    "DEV_Server_Host_NoConnection",
                    StringParam(message, 2)
                )
            }

            // Kinds 2, 3 and 13 all cancel the same way.
            2, 3, 13 -> (obj as ActionScreen).onCancel()

            // Kinds 4 and 5 differ only in the flag: true shows the progress indicator and false
            // hides it.
            4 -> (obj as Card3DSecureActivity).showProgress(true)

            5 -> (obj as Card3DSecureActivity).showProgress(false)

            6 -> (obj as Boolean)

            7 -> (obj as Long)

            8 -> {
                val order = obj as Order
                // "Trip Paid" is tracked for every order that reaches this branch. The purchase
                // reporting below runs only when the status is FINISHED_PAID.
                Analytics.trackEvent(
                    "Trip Paid",
                    DispatchingConsumer(order, 11)
                )
                if (order.status === OrderStatus.FINISHED_PAID) {
                    val money = order.paidPrice
                    val trackerSupplier = Analytics.trackerSupplier
                    // If there is no supplier, or it supplies null, the tracker is null and no
                    // purchase is logged anywhere.
                    val tracker = if (trackerSupplier != null) trackerSupplier.get() as Tracker? else null
                    if (tracker != null) {
                        val value = MoneyUtils.amountAsDouble(money)
                        val currency = MoneyUtils.currencyCode(money)
                        // Both the amount and the currency code must be present. If either is
                        // missing, neither the Facebook nor the Firebase purchase is sent.
                        if (value != null && currency != null) {
                            val logger = tracker as AnalyticsLogger
                            var bridge = logger.customBridge
                            // The Facebook purchase is sent only when a bridge is set. The
                            // Firebase purchase below is sent either way.
                            if (bridge != null) {
                                try {
                                    val decimal = BigDecimal.valueOf(value)
                                    // An unrecognised currency code makes getInstance throw. The
                                    // catch at the end of this try block logs that error, and the
                                    // Firebase event is still sent afterwards.
                                    val instance = Currency.getInstance(currency)
                                    val eventLogger: AppEventLogger = bridge
                                    // Both logging steps are skipped when CompatBridge reports
                                    // this logger as disabled. Throwables raised inside are passed
                                    // to handleThrowable instead of propagating.
                                    if (!CompatBridge.isDisabled(eventLogger)) {
                                        try {
                                            if (!CompatBridge.isDisabled(eventLogger)) {
                                                try {
                                                    if (LogFlag.isImplicitPurchaseLoggingEnabled()) {
                                                        Log.w(
                                                            AppEventLogger::class.java.canonicalName,
                                                            "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                                                        )
                                                    }
                                                    // The purchase is logged with no extra parameters
                                                    // bundle.
                                                    eventLogger.logPurchase(decimal, instance, null)
                                                } catch (e: Throwable) {
                                                    CompatBridge.handleThrowable(eventLogger, e)
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            CompatBridge.handleThrowable(eventLogger, e)
                                        }
                                    }
                                } catch (e: Exception) {
                                    AnalyticsLogger.logger.error("Error on log purchase to facebook.", e)
                                }
                            }
                            // For example, a paid price of 12.5 in USD yields a "purchase" event
                            // with value 12.5 and currency "USD".
                            val bundle = Bundle()
                            bundle.putDouble("value", value)
                            bundle.putString("currency", currency)
                            logger.firebaseAnalytics.logEvent("purchase", bundle)
                        }
                    }
                }
            }

            9 -> {
                // A null order is accepted and nothing is tracked.
                val order = obj as Order?
                if (order != null) {
                    val info = CancelInfo(order.status, null)
                    val byPassenger = order.isCancelledByPassenger
                    val money = order.cancellationFee
                    // The cancellation fee is passed both as the raw money object and as a double.
                    // The double may be null when no amount can be read.
                    val value = MoneyUtils.amountAsDouble(money)
                    Analytics.trackEvent(
                        "Order cancelled",
                        OrderParams(byPassenger, order, info, value, money)
                    )
                }
            }

            // Kinds 10 and 11 both set the same "source" property and differ only in its value.
            10 -> (obj as AnalyticsEvent).putProperty("source", "button")

            11 -> (obj as AnalyticsEvent).putProperty("source", "push")

            12 -> {
                val controller = obj as PassengerAddCreditCardController
                // The launch is logged before the step sequence runs from its first step.
                controller.logCallback("allowLaunch")
                controller.stepList.runSteps()
            }

            // The callback receives null as its result.
            14 -> (obj as ResultCallback).onResult(null)

            15 -> {
                // The callback is the page's screen, which its 3-D Secure presenter took over as owner (Navigator.attachFlow).
                val presenter = (obj as app.checkout.Navigator).owner as ThreeDsPresenter
                // The presenter's completion subject receives the finished 3-D Secure state with
                // no accompanying data.
                val result = ThreeDsResult(ThreeDsState.CARD_3DS_FINISHED, null)
                presenter.completionSubject.onNext(result)
            }

            16 -> {
                val event = obj as AnalyticsEvent
                val logger = Analytics.log
            }

            17 -> {
                val event = obj as AnalyticsEvent
                val eventIndex = Analytics.eventIndex
                // Kinds 17 and 18 write to the same "request_attempt" key, one from the event
                // index and one from the session index. An index of 3, for example, is stored as
                // 3.0.
                event.numericProps.put("request_attempt", eventIndex.toDouble())
            }

            18 -> {
                val event = obj as AnalyticsEvent
                val sessionIndex = Analytics.sessionIndex
                event.numericProps.put("request_attempt", sessionIndex.toDouble())
            }

            else -> {
                // Any kind not listed above, such as 19 or a negative value, ends up here. obj
                // must then be an AddCreditCardActivity.
                val activity = obj as AddCreditCardActivity
                val manager = activity.cardScanner as CardScanner
                // A missing launcher fails the same way an unset lateinit property would.
                val launcher = manager.launcher
                    ?: throw UninitializedPropertyAccessException("lateinit property launcher has not been initialized")
                // The scanner's current request is wrapped and passed to the launcher.
                val info = ScanCardInfo(manager.request)
                launcher.launch(info)
            }
        }
    }
}
