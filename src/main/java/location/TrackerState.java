package location;

import app.payment3.Location2;

/**
 * The session's location sending state: until rawLocationDeadline (the profile's
 * debugLocationsUntil; 0 for none) fixes go to the server raw, after it as plain location posts.
 * The last fix of each kind sent and the logger and session (sender) they go through are kept
 * with it.
 */
public final class TrackerState {
    public Object logger;
    public Object sender;
    public long rawLocationDeadline;
    public Location2 lastRawLocation;
    public Location2 lastLocation;
}
