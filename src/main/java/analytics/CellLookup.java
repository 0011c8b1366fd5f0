/*
 * Reads back the entry that CacheInsertAction stored for a time and point. It computes the same
 * 15-minute bucket and grid row and column, then walks the three nested maps. It returns null if
 * the bucket, row or cell is absent. It evicts nothing, so an old bucket still answers until an
 * insert removes it.
 */
package analytics;

import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.Callable;

import app.payment3.Point2;
import app.util4.KeyValueEntry;

public final class CellLookup implements Callable {

    public final TileCache cache;

    public final long key;

    public final Point2 point;

    public CellLookup(TileCache cache, long key, Point2 point) {
        this.cache = cache;
        this.key = key;
        this.point = point;
    }

    @Override
    public final Object call() {
        TileCache tileCache = this.cache;
        final long MINUTES_15 = 1000 * 60 * 15;

        // The key is boxed to Long for the lookup, the same type CacheInsertAction stores, so the
        // TreeMap compares like with like.
        long n = this.key / MINUTES_15;

        // grid cell of roughly 10 km on each side
        Point2 point = this.point;
        // The row and column formulas must stay identical to CacheInsertAction's; any difference
        // sends reads to cells that writes never fill.
        int lat = (int) (point.latitude / 0.08993216059187306);
        int lon = (int) (point.longitude / (572957.7951308233
                / (Math.cos((long) lat * 0.08993216059187306 * 3.141592653589793 / 180.0) * 6.371E06)));

        KeyValueEntry result = null;
        Map middle = (SortedMap) tileCache.entries.get(n);
        if (middle != null) {
            Map right = (SortedMap) middle.get(lat);
            if (right != null) {
                CachedValue v = (CachedValue) right.get(lon);

                if (v != null) {
                    result = v.value;
                }
            }
        }
        return result;
    }
}
