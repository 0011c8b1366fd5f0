// Stand-in for play-services-measurement's event parameter utilities (measurement internals, not served): merging defaults, trimming and sanitizing event parameters.
package app.media;

import android.os.Bundle;
import android.os.Parcelable;

import payloads.EventPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class EventManager {

    /** Copies into target each default whose key target lacks. */
    public void mergeParams(Bundle target, Bundle defaults) {
        if (target == null || defaults == null) {
            return;
        }
        for (String key : defaults.keySet()) {
            if (!target.containsKey(key)) {
                putValue(target, key, defaults.get(key));
            }
        }
    }

    /** Keeps at most max parameters of the event's own (those not named with a leading "_"), dropping the rest in name order. */
    public void trimParams(EventPayload payload, int max) {
        Bundle params = payload.params;
        if (params == null) {
            return;
        }
        int kept = 0;
        for (String key : new TreeSet<>(params.keySet())) {
            if (key.startsWith("_")) {
                continue;
            }
            kept++;
            if (kept > max) {
                params.remove(key);
            }
        }
    }

    /**
     * A copy of the parameters with only the value types an event can carry (strings, whole and
     * decimal numbers, bundles and arrays of bundles); null stays null. allowed, when given, names
     * the only parameters kept.
     */
    public Bundle sanitizeParams(String eventName, Bundle params, List<String> allowed, boolean isPublic) {
        if (params == null) {
            return null;
        }
        Bundle sanitized = new Bundle();
        for (String key : params.keySet()) {
            if (allowed != null && !allowed.contains(key)) {
                continue;
            }
            putValue(sanitized, key, params.get(key));
        }
        return sanitized;
    }

    private static void putValue(Bundle bundle, String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Long || value instanceof Integer) {
            bundle.putLong(key, ((Number) value).longValue());
        } else if (value instanceof Double || value instanceof Float) {
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable[]) {
            List<Bundle> bundles = new ArrayList<>();
            for (Parcelable element : (Parcelable[]) value) {
                if (element instanceof Bundle) {
                    bundles.add((Bundle) element);
                }
            }
            bundle.putParcelableArray(key, bundles.toArray(new Bundle[0]));
        } else if (value instanceof ArrayList) {
            List<Bundle> bundles = new ArrayList<>();
            for (Object element : (ArrayList<?>) value) {
                if (element instanceof Bundle) {
                    bundles.add((Bundle) element);
                }
            }
            bundle.putParcelableArray(key, bundles.toArray(new Bundle[0]));
        }
    }
}
