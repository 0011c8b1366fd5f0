package app.login.verification;

import location.tracking.LocationTracker;

/**
 * Location tracking for the sign-up location step: active once the step starts tracking;
 * setTracking hands on to the tracker set here.
 */
public final class SignUpLocationTracker {
    public boolean active;
    public LocationTracker tracker;

    public final void setTracking(boolean isFirstTrack) {
        tracker.setTracking(isFirstTrack);
    }
}
