package location.tracking;

/**
 * Starts and stops location tracking and sets the consumer that receives fixes.
 */
public interface LocationTracker {

    void setTracking(boolean isFirstTrack);

    void stopTracking();

    void setConsumer(LocationConsumer consumer);

}
