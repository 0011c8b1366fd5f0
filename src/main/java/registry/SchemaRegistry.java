package registry;

import java.util.Map;

/**
 * The process-wide log schemas: by top-level message id, the spec of how that message is written
 * to the log, and the filter they are applied with. Both are replaced whole when a session
 * registers its schemas.
 */
public final class SchemaRegistry {
    public static volatile SchemaFilter filter;
    public static volatile Map schemas;

    private SchemaRegistry() {
    }
}
