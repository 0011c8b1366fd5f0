/*
 * Combines the transition-screen and route-listener contracts into one interface and adds no
 * members.
 */
package app.passenger.mapping;

import app.observers.TransitionScreen;
import app.maps.marker.RouteListener;

public interface PassengerScreenContract extends TransitionScreen, RouteListener {
}
