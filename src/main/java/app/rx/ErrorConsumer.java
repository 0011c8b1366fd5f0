package app.rx;

/**
 * Told of an error that a call ended with.
 */
public interface ErrorConsumer {
    void onError(Exception error);
}
