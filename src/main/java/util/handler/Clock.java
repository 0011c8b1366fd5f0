package util.handler;

/**
 * Posts and cancels Runnable actions, either immediately or after a delay in milliseconds.
 */
public interface Clock {
    boolean postDelayed(Runnable action, long delayMillis);
    void removeCallbacks(Runnable action);
    boolean post(Runnable action);
}
