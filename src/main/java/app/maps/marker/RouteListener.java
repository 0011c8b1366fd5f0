package app.maps.marker;

import maps.MapCallback;

/**
 * A screen with a map: the map is handed to the callback once it is ready (the map screens' withMap).
 */
public interface RouteListener {
    void withMap(MapCallback callback);
}
