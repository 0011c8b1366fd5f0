package app.passenger.ui2;

import app.maps.marker.RouteListener;
import app.observers.TransitionScreen;

/**
 * Combines TransitionScreen and RouteListener into one type and declares nothing else.
 */
public interface TripScreenContract extends TransitionScreen, RouteListener {
}
