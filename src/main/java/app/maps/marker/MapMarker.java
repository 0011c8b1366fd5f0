/*
 * Marker state (options, position, style, layer, rotation, opacity, visibility) that is mirrored
 * onto a bound VertexTree view. attachView pushes every property onto a newly bound view. The
 * setters and updateLocation push only the changed value, and only when a view is bound. release
 * fires the registration callback once and unbinds the view, and view lifecycle events bind a view
 * built from the parent fragment or unbind it.
 */
package app.maps.marker;

import app.callbacks.IndexedCallback;
import app.dispatch5.DispatchingConsumer;
import app.map.MapGesture;
import app.map.MapTouchHandler;
import app.map.model.MarkerOptions;
import app.payment3.Location2;
import app.payment3.Point2;
import app.presentation3.BaseScreenFragment;
import app.route3.VertexTree;
import app.util4.GeoMath;
import keys.KeyProvider;

import android.animation.ValueAnimator;

import java.util.Objects;

import java.util.function.Consumer;

public class MapMarker extends ListenerHolder {
  public final boolean draggable;
  public final MarkerOptions markerOptions;
  public Point2 position;
  public KeyProvider style;
  public VertexTree view;
  public float opacity;
  public float rotation;
  public int layer;
  public boolean visible = true;

  /**
   * A new view is built from the fragment's overlay controller on every attach, replacing any view
   * that is already bound.
   */
  @Override
  public final void onViewAttached(Object parent) {
    BaseScreenFragment event = (BaseScreenFragment) parent;
    BaseScreenFragment callback = (BaseScreenFragment) event;
    VertexTree view = new VertexTree(callback.overlayController, callback);
    attachView(view);
  }

  public void attachView(VertexTree listener) {
    VertexTree wrapper = view;
    // Rebinding the same view skips teardown but still re-pushes every property below.
    if (wrapper != listener) {
      if (wrapper != null) {
        // The old view's running ValueAnimator loses its listeners before it is cancelled, so no
        // further frame updates reach it.
        if (wrapper.bestLeaf != null) {
          ((ValueAnimator) wrapper.bestLeaf).removeAllUpdateListeners();
          ((ValueAnimator) wrapper.bestLeaf).cancel();
          wrapper.bestLeaf = null;
        }
        MapGesture surface = (MapGesture) wrapper.root;
        surface.onStart((MapTouchHandler) wrapper.owner);
      }
    }
    view = listener;
    if (listener != null) {
      MarkerOptions target = markerOptions;
      if (target != null) {
        MarkerOptions source = (MarkerOptions) listener.listeners;
        // Options are pushed and the view rebuilt only when they differ from what the view already
        // holds, which avoids a rebuild on reattach.
        if (!target.equals(source)) {
          listener.listeners = target;
          listener.rebuild();
        }
      }
      listener.reportLocation(position);
      MapGesture surface = (MapGesture) listener.root;
      surface.onTick(layer);
      MapGesture overlay = (MapGesture) listener.root;
      overlay.setZoom(rotation);
      MapGesture gesture = (MapGesture) listener.root;
      gesture.setScale((MapTouchHandler) listener.owner, opacity);
      // A non-null queue is cleared with a rebuild, and a null queue leaves the view alone.
      if (!Objects.equals((String) listener.queue, null)) {
        listener.queue = null;
        listener.rebuild();
      }
      MapGesture gesture2 = (MapGesture) listener.root;
      gesture2.isAnimating = draggable;
      // The listeners are replaced on every bind so they refer to this marker.
      gesture2.moveListener = new IndexedCallback(this, 4);
      MapGesture surface2 = (MapGesture) listener.root;
      surface2.endListener = (Consumer) new DispatchingConsumer(this, 26);
    }
    if (view != null) {
      boolean shown = visible;
      MapGesture probe = (MapGesture) view.root;
      probe.onFinish(shown);
    }
    // Style is applied last and always followed by a rebuild, even when it is unchanged.
    if (view != null) {
      KeyProvider style = this.style;
      view.leaves = style;
      view.rebuild();
    }
  }

  public MapMarker(String markerId, Point2 point) {
    markerOptions = new MarkerOptions(markerId);
    position = point;
    draggable = false;
  }

  public final void setStyle(KeyProvider style2) {
    // Objects.equals lets a null style compare, and the view is rebuilt only on a real change.
    if (!Objects.equals(style, style2)) {
      style = style2;
      VertexTree renderedMarker = view;
      if (renderedMarker != null) {
        renderedMarker.leaves = style2;
        renderedMarker.rebuild();
      }
    }
  }

  public final void setRotation(float rotation2) {
    if (this.rotation != rotation2) {
      this.rotation = rotation2;
      VertexTree wrapper = view;
      if (wrapper != null) {
        MapGesture r = (MapGesture) wrapper.root;
        r.setZoom(rotation2);
      }
    }
  }

  /**
   * Unlike AnimatedMarker, this reports the new position straight to the view; a null location
   * gives rotation 0 and opacity 0.
   */
  public void updateLocation(Location2 location) {
    position = GeoMath.toLatLng(location);
    VertexTree bubble = view;
    if (bubble != null) {
      bubble.reportLocation(position);
    }
    setRotation(location != null ? location.bearing : 0.0f);
    float accuracy = location != null ? location.accuracy : 0.0f;
    if (opacity == accuracy) {
      return;
    }
    opacity = accuracy;
    VertexTree view = this.view;
    if (view != null) {
      MapGesture r = (MapGesture) view.root;
      r.setScale((MapTouchHandler) view.owner, opacity);
    }
  }

  /**
   * The callback is cleared after firing so a second release does not notify again, and the view
   * is unbound either way.
   */
  public void release() {
    Consumer l = callback;
    if (l != null) {
      l.accept(this);
      callback = null;
    }
    attachView(null);
  }

  @Override
  public final void onViewDetached(Object parent2) {
    BaseScreenFragment parent3 = (BaseScreenFragment) parent2;
    attachView(null);
  }
}
