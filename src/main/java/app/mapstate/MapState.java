package app.mapstate;

import io.reactivex.rxjava3.core.Observable;

/**
 * The inputs of the map's camera: device positions, the map's mode events and the zoom levels
 * asked for.
 */
public final class MapState {
    public final Source positionSource;
    public final Observable<Object> events;
    public final Source zoomSource;

    public MapState(Source positionSource, Observable<Object> events, Source zoomSource) {
        this.positionSource = positionSource;
        this.events = events;
        this.zoomSource = zoomSource;
    }

    /** What the map does with the device position. */
    public enum Event {
        /** The camera follows the device position. */
        FOLLOW_POSITION,
        /** The passenger moved the map; the camera stays where it was put. */
        FREE_MOVE
    }

    /** A stream of updates of one input. */
    public static final class Source {
        public final Observable<Object> updates;

        public Source(Observable<Object> updates) {
            this.updates = updates;
        }
    }
}
