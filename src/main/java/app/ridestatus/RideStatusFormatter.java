package app.ridestatus;

import app.contacts.ContactSource;
import app.format.MeasureFormatter;
import app.trip.TripSummary;
import app.util4.CollectionUtils;

import java.util.function.Function;

/**
 * The payment line of a finished trip (the rating screen's payment text): the trip's price and
 * the payment's label; without a price, the trip's status as the status mapper names it. Null
 * when there is nothing to show, which hides the line.
 */
public final class RideStatusFormatter {
    private RideStatusFormatter() {
    }

    public static String format(TripSummary summary, Function statusMapper, ContactSource strings, MeasureFormatter formatter) {
        String price = summary.vehicle != null ? formatter.format(summary.vehicle) : null;
        String label = summary.label;
        if (price == null) {
            Object status = summary.status != null ? statusMapper.apply(summary.status) : null;
            if (status instanceof String) {
                return (String) status;
            }
            return CollectionUtils.isNotEmpty(label) ? label : null;
        }
        return CollectionUtils.isNotEmpty(label) ? price + " · " + label : price;
    }
}
