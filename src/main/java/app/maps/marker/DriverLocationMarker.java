/*
 * Animated marker with a fixed id whose animator is a QueuedMarkerAnimator built from the supplied
 * Clock and the current position.
 */
package app.maps.marker;

import util.handler.Clock;

public final class DriverLocationMarker extends AnimatedMarker {

  public final Clock handler;

  public DriverLocationMarker(Clock handler) {
    super("DRIVER_LOCATION", null, 0);
    this.handler = handler;
  }

  @Override
  public final MarkerAnimator createAnimator() {
    return new QueuedMarkerAnimator(handler, position);
  }
}
