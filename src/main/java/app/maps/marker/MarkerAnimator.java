/*
 * Moves a marker view from its current position toward a new location over a set time.
 * startAnimation records the start point, distance and bearing, then startInterpolation runs a
 * linear ValueAnimator stored in the view's bestLeaf. interpolate turns progress into a point
 * along that bearing. bindView moves the animator between views and marks it idle, so
 * AnimatedMarker places the next location instantly through setInstantLocation.
 */
package app.maps.marker;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.passenger.ui.AnimatorUpdateHandler;
import app.payment3.Location2;
import app.payment3.Point2;
import app.route3.VertexTree;
import app.util4.GeoMath;

public class MarkerAnimator {

  public final SplineTangents spline =
      new SplineTangents();
  public VertexTree markerView;
  /**
   * distance runs from startPosition to the target, and rotation is the bearing that interpolate
   * follows.
   */
  public float distance;
  public float rotation;
  public Location2 lastLocation;
  public Point2 startPosition;
  public Point2 position;

  /**
   * True after binding, so AnimatedMarker jumps instead of animating.
   */
  public boolean idle = true;
  public boolean animating = false;
  public float progress;

  public MarkerAnimator(Point2 initialPosition) {
    Point2 latLng = initialPosition;
    // A null start leaves position null, so setInstantLocation must run before startAnimation.
    if (latLng != null) {
      position = latLng;
    }
  }

  public void setProgress(float progress2) {
    progress = progress2;
  }

  public long getDuration() {
    return 1000;
  }

  public void setInstantLocation(Location2 location) {
    // Clearing idle makes the next update animate from this point.
    idle = false;
    lastLocation = location;
    Point2 point = GeoMath.toLatLng(location);
    this.position = point;
    VertexTree view = markerView;
    if (view != null) {
      view.reportLocation(point);
    }
  }

  public void cancelAnimation() {
    bindView(null);
  }

  public void startAnimation(Location2 location) {
    VertexTree view = markerView;
    if (view != null) {
      if (view.bestLeaf != null) {
        ((ValueAnimator) view.bestLeaf).removeAllUpdateListeners();
        ((ValueAnimator) view.bestLeaf).cancel();
        view.bestLeaf = null;
      }
    }
    // Any running ValueAnimator is cancelled above, then the segment starts at the current
    // position.
    this.startPosition = position.createSourcePath();
    float[] buffer = new float[1];
    Point2 target = GeoMath.toLatLng(location);
    GeoMath.bearingInto(
        this.startPosition,
        target,
        buffer);
    // The one-slot buffer receives only the distance; the second call's two-slot buffer gives the
    // bearing at index 1.
    distance = buffer[0];
    float[] buffer2 = new float[2];
    target = GeoMath.toLatLng(location);
    GeoMath.bearingInto(
        this.startPosition,
        target,
      buffer2
    );
    rotation = buffer2[1];
    animating = true;
    startInterpolation();
    lastLocation = location;
  }

  public final void bindView(VertexTree view) {
    VertexTree view2 = markerView;
    if (view2 != null) {
      if (view2.bestLeaf != null) {
        ((ValueAnimator) view2.bestLeaf).removeAllUpdateListeners();
        ((ValueAnimator) view2.bestLeaf).cancel();
        view2.bestLeaf = null;
      }
    }
    markerView = view;
    if (view != null) {
      // The view gets this animator in lastLeaf and the current position at once.
      view.lastLeaf = this;
      view.reportLocation(position);
    }
    idle = true;
  }

  public void resetAndStart(Location2 location) {
    animating = false;
    // This needs a lastLocation from an earlier fix, whose time is zeroed before restarting.
    lastLocation.time = 0L;
    startAnimation(location);
  }

  public final void startInterpolation() {
    // Without a view no ValueAnimator runs and progress stays 0.
    progress = 0;
    VertexTree view = markerView;
    if (view != null) {
      long d = getDuration();
      // Kept in bestLeaf so the next start, bind or view change can cancel it.
      view.bestLeaf = ValueAnimator.ofFloat(0, 1);
      ((ValueAnimator) view.bestLeaf).setInterpolator(new LinearInterpolator());
      ((ValueAnimator) view.bestLeaf).setDuration(d);
      ((ValueAnimator) view.bestLeaf).addUpdateListener(new AnimatorUpdateHandler(view, 5));
      ((ValueAnimator) view.bestLeaf).start();
    }
  }

  // Cubic Hermite position along the segment, scaled by its length.
  public final Point2 interpolate(float t) {
    float length = distance;
    float m0 = spline.startTangent;
    float m1 = spline.endTangent;
    float t2 = t * t;
    float t3 = t2 * t;
    float h10 = t3 - 2 * t2 + t;
    float h01 = -2 * t3 + 3 * t2;
    float h11 = t3 - t2;
    // With p0 = 0 and p1 = 1 the h00 term drops out; for example t = 0.5 with both tangents 1
    // gives 0.125 + 0.5 - 0.125 = 0.5, so s is half the distance.
    float s = (h11 * m1 + (h01 + h10 * m0)) * length;
    return GeoMath.destination(startPosition, rotation, s);
  }
}
