package app.navigation.passenger;

import app.navigation2.ActivityNavigator;

import app.trips.NavigationHost;

/**
 * Uses the shared activity tracking and launch queue of ActivityNavigator unchanged.
 */
public final class PassengerNavigator extends ActivityNavigator implements NavigationHost {
	public PassengerNavigator() {}
}
