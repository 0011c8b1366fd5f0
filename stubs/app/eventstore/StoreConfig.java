// Stand-in for transport-runtime's EventStoreConfig (datatransport internals, package-private in the served 3.1.9): the event store's size limits.
package app.eventstore;

public final class StoreConfig {
    /** The library's defaults: 10 MB of storage and 80 KB of payload per row. */
    public static final StoreConfig defaults = new StoreConfig(10L * 1024 * 1024, 80 * 1024);

    public final long maxStorageSize;
    public final int maxBlobSizePerRow;

    public StoreConfig(long maxStorageSize, int maxBlobSizePerRow) {
        this.maxStorageSize = maxStorageSize;
        this.maxBlobSizePerRow = maxBlobSizePerRow;
    }
}
