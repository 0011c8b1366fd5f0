package app.presenters;

/**
 * Reduces the map's inputs to camera positions; results are delivered on scheduler.
 */
public final class MapStateReducer {
    public final Object scheduler;
    /** Whether the camera follows the device position; set from the latest mode event. */
    public volatile boolean following = true;

    public MapStateReducer(Object scheduler) {
        this.scheduler = scheduler;
    }
}
