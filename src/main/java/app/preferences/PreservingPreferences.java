/*
 * Wraps a key-value store and passes reads, writes and removals straight through, except that
 * clearing keeps a fixed set of keys.
 */
package app.preferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import storage.KeyValueStore;

public final class PreservingPreferences implements KeyValueStore {
    public final KeyValueStore delegate;
    /**
     * Keys whose values survive clear(); adding a key here keeps it across clears.
     */
    public final HashSet<String> preservedKeys = new HashSet<>(Arrays.asList(new String[]{"locationPolicyAccepted", "remoteConfigNeedFetch", "fallbackUrlsFromPushV2", "saved_places_tag", "INSTALLATION_ID_TAG", "APPSFLYER_DEVICE_ID_TAG", "ADVERTISING_ID_TAG", "OS_VERSION_TAG", "NIGHT_MODE_STATE_KEY", "appsflyer_first_launch_tag"}));

    public PreservingPreferences(KeyValueStore keyValueStore) {
        this.delegate = keyValueStore;
    }

    @Override
    public final String getString(String str) {
        return this.delegate.getString(str);
    }

    // Clears the store, then writes back the values the preserved keys had before.
    @Override
    public final void clear() {
        // The snapshot must be taken before the delegate is cleared. Afterwards each preserved key
        // is written back with whatever getString returned for it, even if the key held no value.
        HashMap<String, String> hashMap = new HashMap<>();
        for (String str : this.preservedKeys) {
            hashMap.put(str, this.delegate.getString(str));
        }
        this.delegate.clear();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            this.delegate.putString((String) entry.getKey(), (String) entry.getValue());
        }
    }

    @Override
    public final void remove(String str) {
        this.delegate.remove(str);
    }

    @Override
    public final void putString(String str, String str2) {
        this.delegate.putString(str, str2);
    }
}
