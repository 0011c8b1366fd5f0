package app.eta;

import app.adapters.ServiceItemBinder;
import app.format.DurationFormatter;

/**
 * An ETA range as a row shows it: "from - to" in durations, or one duration when both ends
 * match or only one is known.
 */
public final class EtaFormatter {
    private EtaFormatter() {
    }

    public static String format(ServiceItemBinder.ValueFormatter values, DurationFormatter durations, Long from, Long to) {
        if (from == null && to == null) {
            return null;
        }
        if (from == null || to == null || from.equals(to)) {
            return durations.formatDuration(from != null ? from : to);
        }
        return durations.formatDuration(from) + " - " + durations.formatDuration(to);
    }
}
