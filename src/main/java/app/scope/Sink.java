package app.scope;

/**
 * A value computed on first request and handed out unchanged afterwards.
 */
public interface Sink {
    Object get();
}
