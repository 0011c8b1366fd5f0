package app.consumers

import analytics2.AnalyticsEvent
import analytics2.TriggerType
import app.messaging.EnvelopeTracker
import app.messaging.queue.EnvelopeSendItem
import app.observers.ResultCallback
import app.presentation3.DialogController
import app.provider.RequestRegistry
import app.util4.GeoMath
import java.util.LinkedList
import payment2.CardValidationError
import java.util.function.Consumer

/**
 * Consumer of a connector's callback; kind picks what is delivered. The owner's type depends on
 * the kind: the booking time screen's delegate for 0, the log registry for 2, the sign-in flow's card step for 3, a DialogController for
 * 4, the envelope tracker for 6, the card check that failed for 7, a TriggerType for 9, the
 * chat's compose presenter for 10, the order details' state for 11.
 */
class ConsumerAdapter(val owner: Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // A pick on the booking time screen's wheels: the picker's text shows the picked time at
            // once, as a set time shows it (ScreenDelegate render 7), while the pick waits out its delay.
            0 -> (value as java.util.Optional<*>).ifPresent {
                val delegate = owner as app.screens.ScreenDelegate
                (delegate.interactor as app.booking.PaymentSettingsPresenter).timePicker.setText(delegate.rideSession.dateFormats.dateFormat.format(it))
            }
            // A log about to be uploaded is no longer pending under its error hash.
            2 -> (owner as RequestRegistry).pendingHashes.remove(value as Int)
            // The sign-in flow's card step has its controller: its add-card screen opens under the
            // controller's request code, as the flow's other steps open theirs.
            3 -> (owner as app.passenger.creditcard.CreditCardStep).let {
                (it.getNavigator() as app.navigation2.ActivityNavigator).openAddCreditCard(value as Int, it.host.layoutDirection)
            }
            // On the connector's first start (ControllerActivity.onStart): its host (the started
            // activity) is handed to the controller as its view.
            4 -> (value as ResultCallback).onResult((owner as DialogController).host)
            // A send item taken out of the tracker's queue leaves its pending list too, as
            // EnvelopeTracker.cancel does for a cancelled item that waits on a reply.
            6 -> {
                val item = value as EnvelopeSendItem
                val tracker = owner as EnvelopeTracker
                if (item.maybeEmitter != null) {
                    (tracker.pendingQueue as LinkedList<EnvelopeSendItem>).remove(item)
                }
            }
            // The add-card form refused a card (Card_VerificationFail): the check it failed.
            7 -> (value as AnalyticsEvent).putString("verification_error", (owner as CardValidationError).name)
            // An SOS call's analytics event: what set the call off (the owner, a TriggerType).
            9 -> (value as AnalyticsEvent).putString("trigger_type", (owner as TriggerType).name)
            // The chat's text ran over its limit: the presenter lets this validation error pass on
            // (ComposeHandler.test); DispatchConsumer 8 closes the way again once it has passed.
            10 -> (owner as app.compose.ComposePresenter).canEmit = true
            // The trip info map is ready: the order's stops are marked as the screen's stop rows list
            // them (pickup, the stops on the way, the final stop where the log says the trip
            // ended) and the map is fitted to them.
            11 -> {
                val data = owner as orders.OrderDetailState
                val map = value as app.widget.GoogleMapController
                val stops = (0 until data.order.waypointCount).map { data.order.getWaypoint(it) }.toMutableList()
                routing.WaypointResolver.resolve(data.order, data.log)?.let {
                    if (stops.size > 1) stops[stops.size - 1] = it else if (it.location != null) stops.add(it)
                }
                val points = stops.map { it.address?.point ?: it.location?.let(GeoMath::toPoint) }
                points.forEachIndexed { i, point ->
                    map.asyncSlapDown(if (i == 0) "PICKUP_LOCATION" else if (i == points.size - 1) "FINAL_DROPOFF_LOCATION" else "MIDDLE_DROPOFF_LOCATION", point)
                }
                GeoMath.boundingBox(points)?.let { map.zoomToBounds(it) }
            }
            else -> throw IllegalArgumentException("Unknown consumer kind $kind for $owner")
        }
    }
}
