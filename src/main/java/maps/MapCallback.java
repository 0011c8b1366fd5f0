package maps;

import app.map.BaseMapFragment;

/**
 * Work that needs a screen's map: run by {@link BaseMapFragment#requestMap} at once when the map
 * is there, or once it is ready.
 */
public interface MapCallback {

    void onMapReady(BaseMapFragment map);
}
