/*
 * Time-bucketed grid cache: entries map each bucket to latitude rows, then to longitude cells, and
 * the holder supplies the current time.
 */
package analytics;

import app.sync.ConfigHolder;

import java.util.TreeMap;

public final class TileCache {

    public final ConfigHolder storage;

    public final TreeMap entries = new TreeMap<>();

    public TileCache(ConfigHolder holder) {
        this.storage = holder;
    }
}
