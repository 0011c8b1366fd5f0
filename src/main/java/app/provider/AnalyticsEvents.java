package app.provider;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Event names for which tracking is applied.
 */
public interface AnalyticsEvents {

    /**
     * Event of booking confirmations, cancellations and payments
     */
    HashSet TRACKED_EVENT_NAMES = new HashSet<>(Arrays.asList(
            "Booking confirmed",
            "Order cancelled",
            "Trip Paid"
    ));
}
