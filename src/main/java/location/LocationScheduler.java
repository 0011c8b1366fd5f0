package location;

/**
 * Schedules the next location request.
 */
public interface LocationScheduler {
    /** Requests a location update after delayMillis (0 for at once). */
    void requestUpdate(long delayMillis);
}
