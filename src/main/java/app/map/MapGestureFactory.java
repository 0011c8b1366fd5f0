/*
 * Creates a MapGesture from a point string, an existing gesture and a KeyProvider.
 */
package app.map;

import keys.KeyProvider;

public interface MapGestureFactory {
    MapGesture createGesture(String point, MapGesture gesture, KeyProvider key);
}
