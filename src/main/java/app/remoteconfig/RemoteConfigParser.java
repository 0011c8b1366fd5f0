/*
 * Turns remote config strings into ints and booleans. A value that nullIfBlank maps to null, or
 * one that fails to parse as an int, falls back to the caller's default or to null. Parse failures
 * are logged as an IllegalStateException instead of thrown.
 */
package app.remoteconfig;

import app.util.StringUtils;

import app.logging.Logger;
import app.util4.CollectionUtils;

public abstract class RemoteConfigParser {
    public static final Logger log = Logger.getLogger(RemoteConfigParser.class);

    public static int parseIntOrDefault(int defaultValue, String value) {
        if (CollectionUtils.nullIfBlank(value) == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            // The logged message carries the raw value, and the default is returned.
            IllegalStateException illegalStateException = new IllegalStateException(StringUtils.concat("Error on parsing int from remote config value: ", value));
            log.error(illegalStateException);
            return defaultValue;
        }
    }

    public static Integer parseIntOrNull(String value) {
        if (CollectionUtils.nullIfBlank(value) == null) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            IllegalStateException illegalStateException = new IllegalStateException(StringUtils.concat("Error on parsing int from remote config value: ", value));
            log.error(illegalStateException);
            return null;
        }
    }

    /**
     * Only "true", ignoring case, gives true; null, "false" and anything else give false.
     */
    public static boolean parseBoolean(String value) {
        if (value != null) {
            if ("true".equalsIgnoreCase(value)) {
                return true;
            }
            "false".equalsIgnoreCase(value);
        }
        return false;
    }
}
