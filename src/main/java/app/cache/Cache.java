package app.cache;

/**
 * A cache of the object graph; the graph hands out a new, empty one on each request.
 */
public final class Cache {
}
