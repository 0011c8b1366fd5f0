/*
 * Turns a route index chosen at construction into one screen launch. accept fetches the
 * interactor's current navigation host, casts it to the navigator type its branch needs, and opens
 * the activity for that index with the received Int and a fixed transition. The router holds only
 * the interactor and the index, so repeated calls repeat the same launch with whatever Int
 * arrives. A host that does not implement the navigator type of the chosen branch makes the call
 * throw.
 */
package app.factory

import com.lanviren.taxi.android.presentation.EmergencyActivity
import com.lanviren.taxi.android.presentation.SelectTopUpMethodActivity
import com.lanviren.taxi.android.presentation.TransactionsActivity
import com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity
import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity
import com.lanviren.taxi.android.presentation.topup.TopUpActivity
import com.lanviren.taxi.android.presentation.topupstatus.TopUpStatusActivity
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity
import com.lanviren.taxi.passenger.view.CustomerPreorderCreatedActivity
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity
import com.lanviren.taxi.passenger.view.CustomerWalletActivity
import com.lanviren.taxi.passenger.view.PassengerAddPromoActivity
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity
import com.lanviren.taxi.passenger.view.PassengerDefaultTipActivity
import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity
import com.lanviren.taxi.passenger.view.PassengerFaresActivity
import com.lanviren.taxi.passenger.view.PassengerPickupDetailsActivity
import com.lanviren.taxi.passenger.view.PassengerSelectOnMapActivity
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity
import app.navigation.passenger.PassengerNavigator
import app.navigation2.ActivityNavigator
import app.observers.TransitionType
import app.trips.NavigationHost
import java.util.function.Consumer

/**
 * As a Consumer<Int>, it can be passed wherever a java.util.function.Consumer of Int is expected.
 * routeIndex is read-only and decides the branch for every call.
 */
class TripScreenRouter(
    private val presenter: CheckoutInteractor,
    private val routeIndex: Int
) : Consumer<Int> {

    override fun accept(value: Int) {
        // The cast is unchecked: a null host, or one that is not a NavigationHost, throws before
        // any branch runs. The host is read fresh on each call instead of being cached.
        val host = presenter.navigationHost as NavigationHost

        // Indexes 0 through 28 are explicit. Anything else, including negatives, reaches the final
        // branch, which calls openAddCreditCard from the bottom just like 25 and 26. Other pairs
        // also repeat the same call, such as 0 and 11, 3 and 15, 7 and 9, 13 and 23, and 22 and
        // 27, so editing one branch leaves its twin as it was.
        when (routeIndex) {
            0 -> (host as PassengerNavigator).launchActivity(
                PassengerEditPlaceActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            1 -> (host as PassengerNavigator).launchActivity(
                CustomerWalletActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            // TransactionsActivity, like TopUpActivity, TopUpStatusActivity and PixDetailsActivity
            // below, needs an ActivityNavigator host, while the neighbouring passenger screens
            // need a PassengerNavigator. The host must therefore satisfy whichever type each index
            // uses.
            2 -> (host as ActivityNavigator).launchActivity(
                TransactionsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            3 -> (host as PassengerNavigator).launchActivity(
                PassengerTripInfoActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            4 -> (host as PassengerNavigator).launchActivity(
                PassengerPickupDetailsActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            // TopUpActivity opens from the bottom here, with the same class and transition as
            // index 8 in the account router, so both routers can reach it.
            5 -> (host as ActivityNavigator).launchActivity(
                TopUpActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            // Indexes 6, 13, 18, 19, 22, 23 and 27 are the FADE launches. Every other explicit
            // branch slides either from the bottom or right to left.
            6 -> (host as PassengerNavigator).launchActivity(
                PassengerDefaultTipActivity::class.java,
                value, TransitionType.FADE
            )

            7 -> (host as PassengerNavigator).launchActivity(
                PassengerAddPromoActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            8 -> (host as ActivityNavigator).launchActivity(
                TopUpStatusActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            9 -> (host as PassengerNavigator).launchActivity(
                PassengerAddPromoActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            10 -> (host as PassengerNavigator).launchActivity(
                CustomerTopUpByCouponActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            // Example: with routeIndex 11, accept(3) casts the host to PassengerNavigator and
            // calls launchActivity with PassengerEditPlaceActivity, 3 and FROM_BOTTOM, exactly as
            // index 0 would. The Int is passed through unchanged.
            11 -> (host as PassengerNavigator).launchActivity(
                PassengerEditPlaceActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            12 -> (host as PassengerNavigator).launchActivity(
                PassengerSelectOnMapActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            13 -> (host as PassengerNavigator).launchActivity(
                PassengerSelectPaymentActivity::class.java,
                value, TransitionType.FADE
            )

            14 -> (host as PassengerNavigator).launchActivity(
                PassengerCancelOrderActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            15 -> (host as PassengerNavigator).launchActivity(
                PassengerTripInfoActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            16 -> (host as ActivityNavigator).launchActivity(
                PixDetailsActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            17 -> (host as ActivityNavigator).launchActivity(
                PaymentAccountDetailsActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            18 -> (host as PassengerNavigator).launchActivity(
                PassengerTaxiOptionsActivity::class.java,
                value, TransitionType.FADE
            )

            19 -> (host as ActivityNavigator).launchActivity(
                SelectTopUpMethodActivity::class.java,
                value, TransitionType.FADE
            )
            20 -> (host as PassengerNavigator).launchActivity(
                PassengerFaresActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            21 -> (host as PassengerNavigator).launchActivity(
                PassengerEditWaypointsActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            22 -> (host as ActivityNavigator).launchActivity(
                EmergencyActivity::class.java,
                value,TransitionType.FADE
            )
            23 -> (host as PassengerNavigator).launchActivity(
                PassengerSelectPaymentActivity::class.java,
                value, TransitionType.FADE
            )

            24 -> (host as PassengerNavigator).launchActivity(
                CustomerPreorderCreatedActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )

            25 -> (host as ActivityNavigator).openAddCreditCard(
                value, TransitionType.FROM_BOTTOM
            )
            26 -> (host as ActivityNavigator).openAddCreditCard(
                value, TransitionType.FROM_BOTTOM
            )
            27 -> (host as ActivityNavigator).launchActivity(
                EmergencyActivity::class.java,
                value,TransitionType.FADE
            )
            // Index 28 is the highest explicit case. Adding index 29 or above takes that value out
            // of the openAddCreditCard fallback.
            28 -> (host as ActivityNavigator).launchActivity(
                TransactionDetailsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            else -> (host as ActivityNavigator).openAddCreditCard(
                value, TransitionType.FROM_BOTTOM
            )
        }
    }
}
