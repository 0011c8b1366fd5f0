package app.cache;

/**
 * Cache kept with a signed-in session. The session holds it for its lifetime; nothing in the
 * session reads from it yet.
 */
public final class SessionCache {
}
