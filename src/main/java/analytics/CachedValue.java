/*
 * Wraps the entry stored in each TileCache grid cell.
 */
package analytics;

import app.util4.KeyValueEntry;

public final class CachedValue {

    public final KeyValueEntry value;

    public CachedValue(KeyValueEntry value) {
        this.value = value;
    }
}
