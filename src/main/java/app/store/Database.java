package app.store;

/**
 * The app's local data store as the subject holders receive it; the holders that need its
 * service state cast it to the service configuration that implements it.
 */
public interface Database {
}
