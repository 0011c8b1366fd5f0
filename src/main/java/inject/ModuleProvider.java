package inject;

/**
 * The module whose providers build the service; it must be provided before the service is.
 */
public interface ModuleProvider {
}
