package app.config;

import app.json.JsonException;
import app.json.JsonMapWriter;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import storage.KeyValueStore;

/**
 * Reads maps that the app keeps in its permanent storage as the JSON text of one key.
 */
public final class ConfigHolder {

    private ConfigHolder() {
    }

    /**
     * The map stored under key, each value read by valueReader from the JSON object and its name.
     * Nothing stored, or text that is no JSON object, gives an empty map; names whose value the
     * reader can't read (null) are left out. The result is a fresh map that callers may change and
     * write back.
     */
    public static <V> HashMap<String, V> readMap(KeyValueStore store, String key,
                                                 BiFunction<? super JsonMapWriter, ? super String, ? extends V> valueReader) {
        HashMap<String, V> result = new HashMap<>();
        String json = store.getString(key);
        if (json == null) {
            return result;
        }
        JsonMapWriter object;
        try {
            object = new JsonMapWriter(json);
        } catch (JsonException e) {
            return result;
        }
        for (Map.Entry<String, Object> entry : object.map.entrySet()) {
            V value = valueReader.apply(object, entry.getKey());
            if (value != null) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }
}
