/*
 * Map marker whose location updates go through a MarkerAnimator instead of moving the view
 * directly. The animator is created with the marker, rebuilt for each newly bound view in
 * attachView, and cancelled on release; subclasses pick its type through createAnimator.
 */
package app.maps.marker;

import app.map.MapGesture;
import app.map.MapTouchHandler;
import app.payment3.Location2;
import app.payment3.Point2;
import app.route3.VertexTree;
import app.util4.GeoMath;

public class AnimatedMarker extends MapMarker {

  public MarkerAnimator animator;

  public AnimatedMarker(String id, Point2 point, int index) {
    super(id, point);
    if (animator != null) {
      animator.cancelAnimation();
      animator = null;
    }
    animator = createAnimator();
  }

  @Override
  public final void release() {
    super.release();

    if (animator != null) {
      animator.cancelAnimation();
      animator = null;
    }
  }

  @Override
  public final void updateLocation(Location2 location) {
    MarkerAnimator current = animator;
    // A null location bypasses the animator and clears position, and rotation and opacity then
    // fall back to 0.
    if (location != null) {
      Location2 copy = location.copy();
      // An idle animator jumps straight to the location; otherwise it animates there.
      if (current.idle) {
        current.setInstantLocation(copy);
      } else {
        current.resetAndStart(copy);
      }
    }
    // position is kept here as well, so MapMarker.attachView and the next createAnimator start
    // from the newest fix.
    position = location != null ? GeoMath.toLatLng(location) : null;
    setRotation(location != null ? location.bearing : 0.0f);
    float accuracy = location != null ? location.accuracy : 0.0f;
    // opacity mirrors the fix's accuracy, and the view scale is pushed only on a change; two fixes
    // both at 12.5 push once.
    if (opacity == accuracy) {
      return;
    }
    opacity = accuracy;
    VertexTree view = this.view;
    if (view != null) {
      MapGesture gesture = (MapGesture) view.root;
      gesture.setScale((MapTouchHandler) view.owner, opacity);
    }
  }

  @Override
  public final void attachView(VertexTree view) {
    super.attachView(view);

    // super.attachView stores the view first, then the old animator is unbound so its
    // ValueAnimator stops, and a new one starts at the current position on the new view.
    MarkerAnimator previous = animator;
    if (previous != null) {
      previous.cancelAnimation();
      animator = null;
    }
    animator = createAnimator();
    animator.bindView(view);
  }

  public MarkerAnimator createAnimator() {
    return new MarkerAnimator(position);
  }
}
