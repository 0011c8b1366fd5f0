package app.maps.marker;

import maps.MapCallback;

/**
 * Callback taking a LoginController for each route event.
 */
public interface RouteListener {
    void withMap(MapCallback callback);
}
