// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config SDK,
// firebase-config), which the registry does not serve. It keeps the SDK's public calls that the
// app makes; with no Remote Config backend a fetch brings no new values, so every key reads as
// the SDK's static default (an empty string) and the last fetch time stays at 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    /** The SDK's default for a key that has no value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> activeValues = new ConcurrentHashMap<>();
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

    FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The active value of the key, or an empty string when it has none. */
    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * Fetches and activates the latest values; the task answers whether new values were
     * activated. Without a backend nothing new is fetched, so it completes with false.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }
}
