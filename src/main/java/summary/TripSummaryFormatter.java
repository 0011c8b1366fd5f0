package summary;

import app.contacts.ContactSource;
import app.format.MeasureFormatter;
import app.payment3.Money;
import app.trip.TripSummary;
import app.util4.CollectionUtils;

import java.util.function.Function;

/**
 * The fare line of the order details screen: the trip's amount with its unit, then the order's
 * status as the status texts name it in parentheses (either part left out when absent). The amount
 * is what is left to pay, or, once payments were made, what they paid, followed by the card that
 * paid it where there is one ("5.50 USD (Paid) · * 1111").
 */
public final class TripSummaryFormatter {
    private TripSummaryFormatter() {
    }

    public static String summarize(TripSummary summary, Function statusText, ContactSource texts, MeasureFormatter measureFormatter) {
        Money money = summary.paid != null ? summary.paid : summary.vehicle;
        String amount = money != null ? measureFormatter.formatWithUnit(money) : null;
        String status = summary.status != null ? (String) statusText.apply(summary.status) : null;
        if (amount == null) {
            return status;
        }
        String line = status != null ? amount + " (" + status + ")" : amount;
        return summary.paid != null && CollectionUtils.isNotEmpty(summary.label) ? line + " · " + summary.label : line;
    }
}
