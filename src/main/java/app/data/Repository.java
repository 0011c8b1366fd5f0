package app.data;

/**
 * A source of account data that the lookup and request services read from and keep their caches
 * in step with; the services cast it to the manager they were built with.
 */
public interface Repository {
}
