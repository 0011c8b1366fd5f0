package app.location2;

import app.passenger.mapping.SelectorFunction;
import app.payment3.Location2;

import app.server.SdkConfig;
import app.sync.ConfigHolder;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;

import java.util.Comparator;
import java.util.LinkedList;

/**
 * Caches recent locations and looks up the nearest one within a distance.
 */
public final class LocationCache {
    public final LinkedList entries = new LinkedList<>();
    /**
     * Read from refreshIntervalMs but never used by findNearest; expiry relies only on entry
     * timestamps.
     */
    public final long maxAgeMillis;
    public final ConfigHolder clock;

    public LocationCache(SdkConfig config, ConfigHolder clock) {
        this.maxAgeMillis = config.refreshIntervalMs;
        this.clock = clock;
    }

    /**
     * Drops expired entries, keeps at most ten, and maps the nearest entry closer than radius;
     * an empty Maybe if there is none.
     */
    /** findNearest under the name the order screen's region lookup calls it by. */
    public Maybe findNear(Location2 origin, long radius) {
        return findNearest(origin, radius);
    }

    public Maybe findNearest(Location2 origin, long radius) {
        // Uses the system clock directly, not the clock field.
        long cutoff = System.currentTimeMillis();
        // Expire first so stale entries never count toward the limit of ten.
        entries.removeIf(new NotExpiredFilter(cutoff));
        // Trims from the tail; with 13 entries the last three go, so the newest must be kept at
        // the head.
        while (entries.size() > 10) {
            entries.removeLast();
        }

        java.util.stream.Stream stream = entries.stream();
        WithinRadiusFilter filter = new WithinRadiusFilter(this, origin, radius);
        DistanceKey distKey = new DistanceKey(this, origin);
        java.util.Optional optional = stream.filter(filter)
                .min(Comparator.comparingDouble(distKey));
        SelectorFunction getLocation = new SelectorFunction(4);
        // An Optional holding no match becomes an empty Maybe instead of an error.
        return (Maybe) optional.map(getLocation).orElse(MaybeEmpty.INSTANCE);
    }
}
