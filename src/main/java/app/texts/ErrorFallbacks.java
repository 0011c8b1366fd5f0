package app.texts;

/**
 * The error dialog texts a screen gives for the errors it answers itself: a request to retry and
 * a cancelled operation.
 */
public interface ErrorFallbacks {
    String getRetryTitle();

    String getRetryMessage();

    String getCancelTitle();

    String getCancelMessage();
}
