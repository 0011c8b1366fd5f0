package app.deferred;

/**
 * A dependency that may become available only later, as a dependency container hands it out.
 */
public interface Deferred {
}
