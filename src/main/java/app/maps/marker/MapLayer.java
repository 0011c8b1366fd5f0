package app.maps.marker;

/**
 * A layer of the map a presenter registers (its route line or its stop markers); register() sets
 * its removal callback.
 */
public abstract class MapLayer extends ListenerHolder {
}
