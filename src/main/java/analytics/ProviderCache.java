/*
 * Holds the key-value store that MappingFunction kind 0 reads seed values from, plus an untyped
 * entries map.
 */
package analytics;

import storage.KeyValueStore;

import java.util.HashMap;

public final class ProviderCache {

    public final HashMap entries = new HashMap<>();

    public final KeyValueStore storage;

    public ProviderCache(KeyValueStore keyValueStore) {
        this.storage = keyValueStore;
    }
}
