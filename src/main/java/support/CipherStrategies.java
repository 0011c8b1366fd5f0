package support;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the property maps of field descriptors, keyed by the annotation type they stand for.
 */
public final class CipherStrategies {
    private CipherStrategies() {
    }

    public static HashMap mapOf(Class key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * A read-only copy, so the descriptor's properties can't change after it is built.
     */
    public static Map toProperties(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
