package registry;

/**
 * Which filter the log schemas are applied with; the program sets the default one.
 */
public enum SchemaFilter {
    DEFAULT
}
