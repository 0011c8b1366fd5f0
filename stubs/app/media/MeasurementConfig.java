// Stand-in for play-services-measurement's config reader (measurement internals, not served): a flag's value for an app, where set, else the flag's own.
package app.media;

import com.google.android.gms.internal.measurement.MeasurementFlag;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementConfig {
    /** Values set for one app, keyed by app id and flag name. */
    private final Map<String, Object> appValues = new HashMap<>();

    public synchronized void setValue(String appId, String flagName, Object value) {
        appValues.put(appId + "/" + flagName, value);
    }

    private synchronized Object valueOf(String appId, MeasurementFlag<?> flag) {
        if (appId != null) {
            Object value = appValues.get(appId + "/" + flag.name);
            if (value != null) {
                return value;
            }
        }
        return flag.a();
    }

    /** The flag as a whole number; a null app id reads the flag's own value. */
    public int getInt(String appId, MeasurementFlag<?> flag) {
        Object value = valueOf(appId, flag);
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    /** The flag as a switch; a null app id reads the flag's own value. */
    public boolean isEnabled(String appId, MeasurementFlag<?> flag) {
        Object value = valueOf(appId, flag);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }
}
