package app.navigation.passenger;

import app.navigation2.ActivityNavigator;

import app.observers.TransitionType;
import app.trips.NavigationHost;

import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

public final class PassengerNavigator extends ActivityNavigator implements NavigationHost, app.passengerapi.PassengerNavigation {
	/**
	 * Holds no state of its own; the launch queue and the activity stack live in
	 * ActivityNavigator.
	 */
	public PassengerNavigator() {}

	/** The order flow's steps each open their page's activity for the child with this index. */
	public final void showConfirmOrderPage(int index, TransitionType transitionType) {
		launchActivity(PassengerConfirmOrderActivity.class, index, transitionType);
	}

	public final void showEditWaypointsPage(int index, TransitionType transitionType) {
		launchActivity(PassengerEditWaypointsActivity.class, index, transitionType);
	}

	public final void showOrderSummaryPage(int index, TransitionType transitionType) {
		launchActivity(PassengerOrderSummaryActivity.class, index, transitionType);
	}
}
