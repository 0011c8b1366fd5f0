package app.host;

import app.map.style.MapPointStyles;

/**
 * The view that hosts a map: it supplies the styles of the points (pickup, stops, destination)
 * that the map draws, built from its own context.
 */
public interface ViewHost {

    MapPointStyles createPointStyles();
}
