package callbacks;

/**
 * Told when a task fails (TaskRunner kind 0 passes the config fetch's error on).
 */
public interface ErrorCallback {
    void onError(Throwable error);
}
