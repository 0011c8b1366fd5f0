package app.trip;

import app.messages.CarMessage;

/**
 * The trip's driver as the trip screen shows it; null while no driver is assigned.
 */
public final class TripDetails {
    public final Driver driver;

    public TripDetails(Driver driver) {
        this.driver = driver;
    }

    public final Driver driver() {
        return this.driver;
    }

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
