package app.components;

import places.PlacesComponent;

/**
 * Creates an instance from the places component's bindings.
 */
public interface InstanceFactory {
    Object create(PlacesComponent component);
}
