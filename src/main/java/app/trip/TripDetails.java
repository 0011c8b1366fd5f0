package app.trip;

import app.messages.CarMessage;

/**
 * The trip's driver as the trip screen shows it (its SET_DRIVER_INFO, the order's driver state);
 * null while no driver is assigned.
 */
public interface TripDetails {
    Driver driver();

    /** The driver's name, photo address, rating (0 when unrated) and car. */
    public static final class Driver {
        public final String username;
        public final String url;
        public final float rating;
        public final CarMessage car;

        public Driver(String username, String url, float rating, CarMessage car) {
            this.username = username;
            this.url = url;
            this.rating = rating;
            this.car = car;
        }
    }
}
