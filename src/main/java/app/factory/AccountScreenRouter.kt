/*
 * Maps a fixed route index to a single screen launch. An instance is built with an interactor and
 * an index. Each call to accept reads the interactor's navigation host, picks the branch for that
 * index, and asks the host to open the matching activity with the received Int and a transition
 * style. Nothing is stored between calls except the two constructor values, so every call on the
 * same router goes to the same screen. The host must implement whichever navigator type the chosen
 * branch casts it to, or the call throws.
 */
package app.factory

import com.lanviren.taxi.android.presentation.SelectTopUpMethodActivity
import com.lanviren.taxi.android.presentation.creditcards.CreditCardsActivity
import com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity
import com.lanviren.taxi.android.presentation.topup.TopUpActivity
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity
import com.lanviren.taxi.android.presentation.view.ListPageActivity
import com.lanviren.taxi.android.presentation.view.UserInfoActivity
import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity
import com.lanviren.taxi.passenger.view.CustomerCouponsActivity
import com.lanviren.taxi.passenger.view.CustomerOnboardingActivity
import com.lanviren.taxi.passenger.view.CustomerReferralsActivity
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity
import com.lanviren.taxi.passenger.view.CustomerTopUpByCouponActivity
import com.lanviren.taxi.passenger.view.CustomerWalletActivity
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity
import com.lanviren.taxi.passenger.view.PassengerPickupTimeActivity
import com.lanviren.taxi.passenger.view.PassengerProfileActivity
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity
import com.lanviren.taxi.passenger.view.PassengerTripsActivity
import app.navigation.passenger.PassengerNavigator
import app.navigation2.ActivityNavigator
import app.observers.TransitionType
import app.trips.NavigationHost
import java.util.function.Consumer

/**
 * Implements java.util.function.Consumer so the router can be handed to any code that takes a
 * Consumer<Int>. routeIndex picks the screen once, at construction, and is never changed
 * afterwards.
 */
class AccountScreenRouter(
    private val presenter: CheckoutInteractor,
    private val routeIndex: Int
) : Consumer<Int> {

    override fun accept(value: Int) {
        // The unchecked cast throws if the host is null or not a NavigationHost. The host is
        // fetched on every call rather than cached, so whatever host the interactor holds at that
        // moment receives the launch.
        val host = presenter.navigationHost as NavigationHost

        // Indexes 0 through 28 have their own branch. Any other value, negative or 29 and above,
        // falls to the last branch, which opens PaymentAccountDetailsActivity from the bottom.
        // Several indexes lead to the same call, for example 0 and 16, 4 and 6, 7 and 24, and 12
        // and 20, so changing one of these branches does not change its twin.
        when (routeIndex) {
            // Example: with routeIndex 0, accept(5) casts the host to PassengerNavigator and calls
            // launchActivity with CustomerTopUpByCouponActivity, 5 and FROM_BOTTOM. The Int is
            // forwarded unchanged in every branch.
            0 -> (host as PassengerNavigator).launchActivity(
                CustomerTopUpByCouponActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            // This branch and index 22 need the host to be an ActivityNavigator; a host that is
            // not one throws ClassCastException here.
            1 -> (host as ActivityNavigator).launchActivity(
                SelectTopUpMethodActivity::class.java,
                value, TransitionType.FADE
            )
            // Indexes 2, 3 and 23 all call openAddCreditCard with a bottom transition. Unlike the
            // launchActivity branches, this call takes no activity class.
            2 -> (host as ActivityNavigator).openAddCreditCard(
                value, TransitionType.FROM_BOTTOM
            )
            3 -> (host as ActivityNavigator).openAddCreditCard(
                value, TransitionType.FROM_BOTTOM
            )
            4 -> (host as PassengerNavigator).launchActivity(
                PassengerPickupTimeActivity::class.java,
                value, TransitionType.FADE
            )
            5 -> (host as PassengerNavigator).launchActivity(
                CustomerSettingsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            6 -> (host as PassengerNavigator).launchActivity(
                PassengerPickupTimeActivity::class.java,
                value, TransitionType.FADE
            )
            7 -> (host as PassengerNavigator).launchActivity(
                CustomerWalletActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            8 -> (host as ActivityNavigator).launchActivity(
                TopUpActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            9 -> (host as ActivityNavigator).launchActivity(
                ListPageActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            10 -> (host as PassengerNavigator).launchActivity(
                PassengerTripsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            11 -> (host as PassengerNavigator).launchActivity(
                PassengerProfileActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            12 -> (host as ActivityNavigator).launchActivity(
                UserInfoActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            13 -> (host as ActivityNavigator).launchActivity(
                FeedbackTopicsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            14 -> (host as PassengerNavigator).launchActivity(
                PassengerSelectAddressActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            // Indexes 15 and 25 both open CustomerOnboardingActivity and differ only in
            // transition: FROM_BOTTOM here, RIGHT_TO_LEFT at 25.
            15 -> (host as PassengerNavigator).launchActivity(
                CustomerOnboardingActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            16 -> (host as PassengerNavigator).launchActivity(
                CustomerTopUpByCouponActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            17 -> (host as ActivityNavigator).launchActivity(
                GetInTouchActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            18 -> (host as ActivityNavigator).launchActivity(
                DocumentsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            19 -> (host as PassengerNavigator).launchActivity(
                PassengerFavouritePlacesActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            20 -> (host as ActivityNavigator).launchActivity(
                UserInfoActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
            21 -> (host as PassengerNavigator).launchActivity(
                CustomerCouponsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            22 -> (host as ActivityNavigator).launchActivity(
                SelectTopUpMethodActivity::class.java,
                value, TransitionType.FADE
            )
            23 -> (host as ActivityNavigator).openAddCreditCard(
                value, TransitionType.FROM_BOTTOM
            )

            24 -> (host as PassengerNavigator).launchActivity(
                CustomerWalletActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            25 -> (host as PassengerNavigator).launchActivity(
                CustomerOnboardingActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            26 -> (host as PassengerNavigator).launchActivity(
                CustomerAboutWalletActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )
            27 -> (host as PassengerNavigator).launchActivity(
                CustomerReferralsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            // Index 28 is the last explicit case. Adding a new explicit index after 28 takes that
            // value out of the fallback, which currently sends it to
            // PaymentAccountDetailsActivity.
            28 -> (host as ActivityNavigator).launchActivity(
                CreditCardsActivity::class.java,
                value, TransitionType.RIGHT_TO_LEFT
            )

            else -> (host as ActivityNavigator).launchActivity(
                PaymentAccountDetailsActivity::class.java,
                value, TransitionType.FROM_BOTTOM
            )
        }
    }
}
