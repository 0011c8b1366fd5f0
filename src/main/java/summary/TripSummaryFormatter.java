package summary;

import app.contacts.ContactSource;
import app.format.MeasureFormatter;
import app.trip.TripSummary;

import java.util.function.Function;

/**
 * The fare line of the order details screen: the trip's amount with its unit, then the order's
 * status as the status texts name it in parentheses (either part left out when absent).
 */
public final class TripSummaryFormatter {
    private TripSummaryFormatter() {
    }

    public static String summarize(TripSummary summary, Function statusText, ContactSource texts, MeasureFormatter measureFormatter) {
        String amount = summary.vehicle != null ? measureFormatter.formatWithUnit(summary.vehicle) : null;
        String status = summary.status != null ? (String) statusText.apply(summary.status) : null;
        if (amount == null) {
            return status;
        }
        return status != null ? amount + " (" + status + ")" : amount;
    }
}
