package app.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header entries sent with a call, in the order they were put.
 */
public final class Headers {
    public final Map<String, String> entries = new LinkedHashMap<>();

    public final Headers put(String name, String value) {
        this.entries.put(name, value);
        return this;
    }
}
