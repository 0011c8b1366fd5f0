package location;

import app.payment3.Location2;

/**
 * One location fix posted by a location service for delivery on its tracker's thread
 * (TaskDispatcher kind 21 delivers it).
 */
public final class LocationUpdate {
    public final Service service;
    public final Location2 location;

    public LocationUpdate(Service service, Location2 location) {
        this.service = service;
        this.location = location;
    }

    /** The location service that produced the fix, with the tracker that delivers it. */
    public static final class Service {
        public final Tracker tracker;

        public Service(Tracker tracker) {
            this.tracker = tracker;
        }
    }

    /** The tracker whose state (a LocationState) records delivery. */
    public static final class Tracker {
        public final Object state;

        public Tracker(Object state) {
            this.state = state;
        }
    }
}
