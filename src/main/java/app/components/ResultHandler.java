package app.components;

import places.PlacesComponent;

/**
 * Provides an instance from the places component's bindings.
 */
public interface ResultHandler {
    Object provide(PlacesComponent component);
}
