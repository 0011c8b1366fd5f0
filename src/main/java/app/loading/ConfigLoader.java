package app.loading;

/**
 * Loads the app configuration; the object graph builds its AppConfig and Store from it.
 */
public interface ConfigLoader {
}
