package app.remoteconfig;

import app.util.StringUtils;

import app.logging.Logger3;
import app.util4.CollectionUtils;

public abstract class RemoteConfigParser {
    public static final Logger3 log = Logger3.getLogger(RemoteConfigParser.class);

    /**
     * Argument order is default first. Null, blank or non-integer text gives defaultValue. A parse
     * failure is logged, never thrown, so "12a" returns defaultValue.
     */
    public static int parseIntOrDefault(int defaultValue, String str) {
        if (CollectionUtils.nullIfBlank(str) == null) {
            return defaultValue;
        }
        try {
            int parseInt = Integer.parseInt(str);
            return parseInt;
        } catch (Exception e) {
            IllegalStateException illegalStateException = new IllegalStateException(StringUtils.concat("Error on parsing int from remote config value: ", str));
            log.error(illegalStateException);
            return defaultValue;
        }
    }

    /**
     * Same rules as parseIntOrDefault, but null stands in for the default.
     */
    public static Integer parseIntOrNull(String str) {
        if (CollectionUtils.nullIfBlank(str) == null) {
            return null;
        }
        try {
            Integer num = Integer.parseInt(str);
            return num;
        } catch (Exception e) {
            IllegalStateException illegalStateException = new IllegalStateException(StringUtils.concat("Error on parsing int from remote config value: ", str));
            log.error(illegalStateException);
            return null;
        }
    }

    /**
     * Only "true", in any letter case, gives true. Null and all other text give false.
     */
    public static boolean parseBoolean(String str) {
        if (str != null) {
            if ("true".equalsIgnoreCase(str)) {
                return true;
            }
            "false".equalsIgnoreCase(str);
        }
        return false;
    }
}
