package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of an analytics event, by name; null values are left out.
 */
public final class EventParams {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void putValue(Enum value, String name) {
        if (value != null) {
            values.put(name, value.name());
        }
    }

    public void putString(String name, String value) {
        if (value != null) {
            values.put(name, value);
        }
    }
}
