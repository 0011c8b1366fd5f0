// Stand-in for play-services-measurement's SDK proxy (measurement internals, not served): runs the SDK's calls one at a time on its own thread against a local measurement state.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class k0_2 {
    /** The most user properties an app may set. */
    private static final int MAX_USER_PROPERTIES = 25;

    public final Clock b = DefaultClock.getInstance();
    /** Counts the event ids made locally, so that two of them differ. */
    public long f;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement SDK");
        thread.setDaemon(true);
        return thread;
    });

    final String gmpAppId;
    final String appInstanceId = UUID.randomUUID().toString();
    /** Conditional user properties by name, user properties by name, ad units being exposed with their start. */
    final Map<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    final Map<String, Bundle> userProperties = new LinkedHashMap<>();
    final Map<String, Long> adExposures = new HashMap<>();
    final List<Bundle> events = new ArrayList<>();
    volatile String screenName;
    volatile String screenClass;

    public k0_2(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    /** Queues the task; tasks run in the order queued. */
    public void e(Runnable task) {
        executor.execute(task);
    }

    /** The conditional user properties of the origin (any, when empty) whose names start with the prefix. */
    public List c(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        synchronized (conditionalProperties) {
            for (Bundle property : conditionalProperties.values()) {
                if (matches(property, origin, namePrefix)) {
                    found.add(new Bundle(property));
                }
            }
        }
        return found;
    }

    /** The user properties of the origin (any, when empty) whose names start with the prefix, by name; internal ones ("_" names) only when asked for. */
    public Map d(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        synchronized (userProperties) {
            for (Bundle property : userProperties.values()) {
                String name = property.getString("name");
                if (matches(property, origin, namePrefix) && (includeInternal || name == null || !name.startsWith("_"))) {
                    found.put(name, property.get("value"));
                }
            }
        }
        return found;
    }

    /** How many user properties the app may set. */
    public int a(String appId) {
        return MAX_USER_PROPERTIES;
    }

    private static boolean matches(Bundle property, String origin, String namePrefix) {
        String propertyOrigin = property.getString("origin");
        String name = property.getString("name");
        boolean originMatches = origin == null || origin.isEmpty() || origin.equals(propertyOrigin);
        boolean nameMatches = namePrefix == null || namePrefix.isEmpty() || (name != null && name.startsWith(namePrefix));
        return originMatches && nameMatches;
    }
}
