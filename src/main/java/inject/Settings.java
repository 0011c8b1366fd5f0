package inject;

/**
 * The settings a service is built with.
 */
public interface Settings {
}
