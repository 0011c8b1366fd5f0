package app.location2;

import java.util.function.Predicate;

/**
 * Matches entries whose time is at or before the cutoff.
 */
public final class NotExpiredFilter implements Predicate {
    public final long cutoff;

    public NotExpiredFilter(long cutoff) {
        this.cutoff = cutoff;
    }

    @Override
    public boolean test(Object o) {
        // Entries at or before the cutoff match and are removed by the cache, so an entry stamped
        // exactly now counts as expired.
        return ((TimedLocation) o).timestamp <= cutoff;
    }
}
