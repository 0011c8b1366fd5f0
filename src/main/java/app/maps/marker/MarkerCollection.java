package app.maps.marker;

import app.core.AbstractHelper;

/**
 * Helper that holds the map markers; the number is passed to the base class.
 */
public final class MarkerCollection extends AbstractHelper {
  public MarkerCollection(int callGuid) {
    super(callGuid);
  }
}
