package app.history;

/**
 * History kept with a signed-in session. The session holds it for its lifetime; nothing in the
 * session reads from it yet.
 */
public final class SessionHistory {
}
