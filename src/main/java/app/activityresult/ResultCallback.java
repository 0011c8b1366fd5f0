package app.activityresult;

/**
 * Receives the result of a request registered with a ResultRegistry.
 */
public interface ResultCallback {
    void onResult(Object result);
}
