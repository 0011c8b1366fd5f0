/*
 * Joins the transition-screen and route-listener contracts under a single view type.
 */
package app.orderview;

import app.observers.TransitionScreen;
import app.maps.marker.RouteListener;

public interface OrderView extends TransitionScreen, RouteListener {}
