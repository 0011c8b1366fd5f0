/*
 * Turns a fixed integer route into a screen launch: each instance is built with a host and a
 * route, then used as a Consumer whose accept call forwards an integer value to the host's view.
 * On every call the view is cast to one of two navigator types, and the chosen route decides
 * which, so the view must implement whichever type that route uses. Routes 0 to 28 each pick a
 * screen and a transition, and any other route opens the payment-with-code screen.
 */
package app.factory

import app.navigation.passenger.PassengerNavigator
import app.observers.TransitionType
import app.trips.NavigationHost
import com.lanviren.taxi.android.presentation.TopUpConfirmationActivity
import com.lanviren.taxi.android.presentation.appearance.AppearanceActivity
import com.lanviren.taxi.android.presentation.chat.ChatActivity
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity
import com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity
import com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity
import com.lanviren.taxi.android.presentation.pix.PaymentWithCodeActivity
import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity
import com.lanviren.taxi.android.presentation.obvabex.ObvaBexActivity
import com.lanviren.taxi.android.presentation.topup.TopUpActivity
import com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity
import com.lanviren.taxi.passenger.view.CustomerCouponsActivity
import com.lanviren.taxi.passenger.view.CustomerNotEnoughFoundsActivity
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity
import com.lanviren.taxi.passenger.view.CustomerWalletActivity
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity
import com.lanviren.taxi.passenger.view.PassengerEditStopsActivity
import com.lanviren.taxi.passenger.view.PassengerRateTripActivity
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity
import java.util.function.Consumer

// Opens the screen selected by route, passing the received value and the screen's transition
internal class ActivityNavigator(
    private val host: CheckoutInteractor,
    private val route: Int,
) : Consumer<Int> {
    /**
     * The branch depends only on route, never on value, so one instance opens the same screen each
     * time and value only travels on to that screen. The cast is evaluated inside each branch, and
     * a view that does not implement the required type makes the cast throw instead of navigating.
     */
    override fun accept(value: Int) {
        when (route) {
            // Routes 0 and 5 behave identically, both opening the add-card flow sliding from the
            // bottom; route 15 opens the same flow with a right-to-left slide.
            0 -> (host.view as NavigationHost).openAddCreditCard(value, TransitionType.FROM_BOTTOM)

            // Chat goes through NavigationHost rather than PassengerNavigator, so this route needs
            // the view to implement NavigationHost.
            1 -> (host.view as NavigationHost).launchActivity(ChatActivity::class.java, value, TransitionType.FROM_BOTTOM)

            // Routes 2 and 11 open the same trip info screen and differ only in transition:
            // right-to-left here, from the bottom for 11.
            2 -> (host.view as PassengerNavigator).launchActivity(PassengerTripInfoActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            3 -> (host.view as PassengerNavigator).launchActivity(PassengerRateTripActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            4 -> (host.view as PassengerNavigator).launchActivity(PassengerCancelOrderActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            5 -> (host.view as NavigationHost).openAddCreditCard(value, TransitionType.FROM_BOTTOM)

            6 -> (host.view as PassengerNavigator).launchActivity(CustomerCouponsActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            7 -> (host.view as PassengerNavigator).launchActivity(CustomerPreorderCreatedActivity::class.java, value, TransitionType.FROM_BOTTOM)

            8 -> (host.view as PassengerNavigator).launchActivity(PassengerSelectAddressActivity::class.java, value, TransitionType.FROM_BOTTOM)

            // Route 16 repeats this exact call, so either number opens the wallet the same way.
            9 -> (host.view as PassengerNavigator).launchActivity(CustomerWalletActivity::class.java, value, TransitionType.FROM_BOTTOM)

            10 -> (host.view as PassengerNavigator).launchActivity(PassengerSelectOnMapActivity::class.java, value, TransitionType.FROM_BOTTOM)

            11 -> (host.view as PassengerNavigator).launchActivity(PassengerTripInfoActivity::class.java, value, TransitionType.FROM_BOTTOM)

            12 -> (host.view as PassengerNavigator).launchActivity(CustomerNotEnoughFoundsActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            13 -> (host.view as PassengerNavigator).launchActivity(PassengerAddPromoActivity::class.java, value, TransitionType.FROM_BOTTOM)

            // Routes 14 and 17 are the only ones that use a fade instead of a slide.
            14 -> (host.view as PassengerNavigator).launchActivity(PassengerEditStopsActivity::class.java, value, TransitionType.FADE)

            15 -> (host.view as NavigationHost).openAddCreditCard(value, TransitionType.RIGHT_TO_LEFT)

            16 -> (host.view as PassengerNavigator).launchActivity(CustomerWalletActivity::class.java, value, TransitionType.FROM_BOTTOM)

            17 -> (host.view as PassengerNavigator).launchActivity(PassengerSelectPaymentActivity::class.java, value, TransitionType.FADE)

            // From route 18 onward, including the fallback, every branch casts to NavigationHost,
            // so these routes need the view to implement it rather than PassengerNavigator.
            18 -> (host.view as NavigationHost).launchActivity(TopUpActivity::class.java, value, TransitionType.FROM_BOTTOM)

            19 -> (host.view as NavigationHost).launchActivity(Card3DSecureActivity::class.java, value, TransitionType.FROM_BOTTOM)

            20 -> (host.view as NavigationHost).launchActivity(ObvaBexActivity::class.java, value, TransitionType.FROM_BOTTOM)

            21 -> (host.view as NavigationHost).launchActivity(AppearanceActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            22 -> (host.view as NavigationHost).launchActivity(TopUpStatusActivity::class.java, value, TransitionType.FROM_BOTTOM)

            // Route 26 makes this same call, so routes 23 and 26 are interchangeable.
            23 -> (host.view as NavigationHost).launchActivity(PaymentAccountDetailsActivity::class.java, value, TransitionType.FROM_BOTTOM)

            24 -> (host.view as NavigationHost).launchActivity(PixDetailsActivity::class.java, value, TransitionType.FROM_BOTTOM)

            25 -> (host.view as NavigationHost).launchActivity(CustomIntegrationActivity::class.java, value, TransitionType.FROM_BOTTOM)

            26 -> (host.view as NavigationHost).launchActivity(PaymentAccountDetailsActivity::class.java, value, TransitionType.FROM_BOTTOM)

            27 -> (host.view as NavigationHost).launchActivity(CreditCardsActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            // This is the highest explicit route; 29 and above, and every negative route, fall
            // through to the else branch, which opens the payment-with-code screen from the
            // bottom.
            28 -> (host.view as NavigationHost).launchActivity(TopUpConfirmationActivity::class.java, value, TransitionType.RIGHT_TO_LEFT)

            else -> (host.view as NavigationHost).launchActivity(PaymentWithCodeActivity::class.java, value, TransitionType.FROM_BOTTOM)
        }
    }
}
