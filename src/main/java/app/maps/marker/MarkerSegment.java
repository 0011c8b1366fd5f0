/*
 * Immutable pair of points holding the GeoMath.distanceMeters distance between them, computed once
 * in the constructor.
 */
package app.maps.marker;

import app.payment3.Point2;
import app.util4.GeoMath;

public final class MarkerSegment {
  public final Point2 start;
  public final Point2 end;
  public final float length;

  public MarkerSegment(Point2 startPoint, Point2 endPoint) {
    start = startPoint;
    end = endPoint;
    length = GeoMath.distanceMeters(startPoint, endPoint);
  }
}
