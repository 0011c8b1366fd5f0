/*
 * String key-value storage contract; ConnectionMonitor reads the last resolved URL through
 * getString.
 */
package storage;

public interface KeyValueStore {

    String getString(String key);

    void putString(String key, String value);

    void clear();

    void remove(String key);
}
