/*
 * Stores a key-value entry in a TileCache under a 15-minute time bucket and a grid cell derived
 * from a point. The cache is three nested sorted maps: bucket, then latitude row, then longitude
 * column. Each run first evicts buckets older than the current one, using the clock reached
 * through the cache's config holder. It then inserts at the deepest level that already exists,
 * creating missing levels, and trims that level by dropping its highest keys.
 */
package analytics;

import io.reactivex.rxjava3.functions.Action;

import java.util.SortedMap;
import java.util.TreeMap;

import app.payment3.Point2;
import app.trips.ServiceConfig;
import app.util4.KeyValueEntry;

public final class CacheInsertAction implements Action {

    public final TileCache cache;

    public final long timestamp;

    public final Point2 point;

    public final KeyValueEntry value;

    public CacheInsertAction(TileCache cache, long timestamp, Point2 point, KeyValueEntry value) {
        this.cache = cache;
        this.timestamp = timestamp;
        this.point = point;
        this.value = value;
    }

    @Override
    public final void run() {
        final long MINUTES_15 = 1000 * 60 * 15;
        final long MAX_CACHE_ENTRIES_15 = 32;
        final long MAX_CACHE_ENTRIES = 20;

        TileCache tileCache = cache;
        // Bucket index in 15-minute steps of 900,000 ms, e.g. timestamp 1,800,000 gives bucket 2;
        // CellLookup must compute it the same way or lookups miss.
        long bucket = timestamp / MINUTES_15;

        // grid cell of roughly 10 km on each side
        Point2 point = this.point;
        int lat = (int) (point.latitude / 0.08993216059187306);
        // The longitude step is divided by the cosine of the row's latitude (degrees converted
        // with pi/180), so the further from the equator, the more degrees of longitude a cell
        // spans.
        int lon = (int) (point.longitude / (572957.7951308233
                / (Math.cos((long) lat * 0.08993216059187306 * 3.141592653589793 / 180.0) * 6.371E06)));
        var value1 = new CachedValue(this.value);
        // "Current" comes from the storage clock, not from this action's timestamp, so an entry
        // whose timestamp is older than the current bucket is still inserted and evicted on a
        // later run.
        long currentBucket = ((ServiceConfig) tileCache.storage.optionsHolder.store).settings.storage.now() / MINUTES_15;

        // drop buckets older than the current time bucket
        for (TreeMap mem = tileCache.entries; !mem.isEmpty() && (Long) mem.firstKey() < currentBucket;) {
            mem.remove(mem.firstKey());
        }

        SortedMap rows = (SortedMap) tileCache.entries.get(bucket);
        if (rows == null) {
            TreeMap right = new TreeMap<>();
            right.put(lon, value1);
            TreeMap middle = new TreeMap<>();
            middle.put(lat, right);
            tileCache.entries.put(bucket, middle);
            // A new bucket can push the count to 32; the loop leaves at most 31 buckets, removing
            // the highest keys first.
            while (tileCache.entries.size() >= MAX_CACHE_ENTRIES_15) {
                var key5 = tileCache.entries.lastKey();
                tileCache.entries.remove(key5);
            }
            return;
        }

        SortedMap cells = (SortedMap) rows.get(lat);
        if (cells == null) {
            TreeMap newCells = new TreeMap<>();
            newCells.put(lon, value1);
            rows.put(lat, newCells);
            // Rows within a bucket, and below cells within a row, are capped at 19 by removing the
            // highest keys.
            while (rows.size() >= MAX_CACHE_ENTRIES) {
                var key5 = rows.lastKey();
                rows.remove(key5);
            }
            return;
        }

        // A value already in the same cell is replaced by the new one.
        cells.put(lon, value1);
        while (cells.size() >= MAX_CACHE_ENTRIES) {
            var key5 = cells.lastKey();
            cells.remove(key5);
        }
    }
}
