package app.trips;

import app.observers.TransitionType;

/**
 * Opens the app's activities for the screens: the add-card screen and any activity by class, each
 * with the request code that its result comes back with.
 */
public interface NavigationHost {
    void openAddCreditCard(int requestCode, TransitionType transitionType);

    void launchActivity(Class activityClass, int requestCode, TransitionType transitionType);
}
