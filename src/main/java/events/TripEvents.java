package events;

/**
 * The trip screen's analytics events; id is the prefix their names share ("Trip_SOS",
 * "Trip_TipsChange" and so on).
 */
public final class TripEvents {
    public static final String id = "Trip";

    private TripEvents() {
    }
}
