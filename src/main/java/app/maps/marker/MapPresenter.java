/*
 * Keeps the map camera and marker display in step with a set of points and a selection. The
 * constructor wires the controller's five event streams to SubscriptionHandler kinds 0 to 4,
 * registers the own-location marker and sets the initial visibility; dispose cuts those streams.
 * Mode 1 is hands-off and is entered on user gestures. In any other mode, refresh fits the camera
 * to the marker points and circles through fitBounds and moveCamera. Subclasses supply extra
 * points, the renderer, the visibility for each mode and tap handling.
 */
package app.maps.marker;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import node.ViewNode;
import app.dispatch5.DispatchingConsumer;
import app.eta.ProjectionFunction;
import app.view.util.ViewBase;
import app.logging.Logger;
import app.maps.options.MarkerVisibility;
import app.map.style.MarkerKindAssigner;
import app.payment3.Circle;
import app.payment3.Point2;
import app.payment3.Span;
import app.payment3.SquareMessage;
import app.presentation3.BaseScreenFragment;
import app.util4.GeoMath;

public abstract class MapPresenter {

  public final app.eta.MapPresenter mapController;
  public final Consumer listener;
  public final AnimatedMarker myLocation;

  /**
   * Set by dispose, after which camera move events are ignored.
   */
  public boolean disposed;
  /**
   * Starts at 1, and SubscriptionHandler forces it back to 1 when the user moves the map.
   */
  public int mode;
  public boolean visible;
  public boolean lastState;
  /**
   * When non-null, this decides the map type state instead of the point count.
   */
  public Boolean overrideState;
  public final MarkerCollection markerCollection;
  public SelectionListener selectionListener;
  public BaseScreenFragment selectedItem;
  public boolean active;
  public final CompositeDisposable subscriptions =
      new CompositeDisposable();
  /**
   * Set by a user zoom gesture and cleared when switching to a mode other than 1; while set
   * outside mode 1, camera moves are not forced.
   */
  public boolean pendingRefresh;

  public void onDetach() {}

  /**
   * The own-location marker's position is the only marker point, and there are none until it is
   * known.
   */
  public Collection getMarkerPoints() {
    Point2 position = myLocation.position;
    if (position == null) {
      return Collections.emptyList();
    }
    return Collections.singleton(position);
  }

  public void dispose() {
    disposed = true;
    subscriptions.dispose();
  }

  /**
   * Nothing is fitted in mode 1; outside it, a pending user zoom turns the fit into an unforced
   * move.
   */
  public void refresh(boolean force) {
    updateVisibilityState();
    if (mode != 1) {
      if (!pendingRefresh) {
        fitBounds(true, null, getMarkerPoints(), getPoints(), force);
      } else {
        fitBounds(false, null, getMarkerPoints(), getPoints(), force);
      }
    }
  }

  public abstract void handleMapTap();

  public void onToggle(boolean z) {}

  public final void attachListener(ApiClient parent) {
    SelectionListener previous = selectionListener;
    // Closing the old listener makes it ignore late selections even if the old client still holds
    // it.
    if (previous != null) {
      previous.closed = true;
    }
    // A null client also drops the selection and clears it from the collection.
    if (parent == null) {
      selectionListener = null;
      BaseScreenFragment selected = selectedItem;
      if (selected != null) {
        if (selected != null) {
          markerCollection.clearValue(selected);
        }
      }
      selectedItem = null;
    } else {
      selectionListener = new SelectionListener(this);
      parent.addSelectionListener(selectionListener);
    }
  }

  public final void setMode(int newMode) {
    if (this.mode != newMode) {
      this.mode = newMode;
      // Switching to any mode other than 1 forgets a pending user zoom, so the next fit forces the
      // camera again.
      if (newMode != 1) {
        pendingRefresh = false;
      }
      // A hidden presenter always shows INVISIBLE, whatever the mode.
      MarkerVisibility visibility = visible ? createVisibility(newMode) : MarkerVisibility.INVISIBLE;
      mapController.visibility.update(visibility);
      updateVisibilityState();
    }
  }

  public final void updateVisibilityState() {
    boolean state;
    Boolean override = overrideState;
    if (override != null) {
      state = override;
    } else {
      // Example: with own location known and no extra points the total is 1, so the state is true
      // in mode 0 but false in mode 1 or with two points.
      int markerCount = getMarkerPoints().size();
      int totalCount = getPoints().size() + markerCount;
      if (mode != 1 && totalCount == 1) {
        state = true;
      } else {
        state = false;
      }
    }
    // The controller is told only when the state changes.
    if (lastState != state) {
      lastState = state;
      mapController.mapType.update(state);
    }
  }

  /**
   * force becomes moveCamera's force argument and fitFull its pad flag; the move is always
   * animated.
   */
  public final void fitBounds(boolean force, Point2 anchor,
      Collection extraPoints, Collection radiusSpecs, boolean fitFull) {
    boolean first = true;
    radiusSpecs.isEmpty();
    SquareMessage fixed = GeoMath.boundingBox(extraPoints);
    double bestNorth = 0.0;
    double bestEast = 0.0;
    double bestSouth = 0.0;
    double bestWest = 0.0;
    // Each non-null circle becomes a box of its radius around its centre, and the boxes merge by
    // keeping the outermost south, west, north and east edges.
    for (Circle spec : (Collection<Circle>) radiusSpecs) {
      if (spec != null) {
        Point2 c = new Point2(spec.latitude, spec.longitude);
        double rmt = spec.radius.floatValue();
        SquareMessage segBox = GeoMath.boundingBoxAround(c, rmt, rmt);
        Point2 ne = GeoMath.boxTopRight(segBox);
        Point2 sw = GeoMath.boxBottomLeft(segBox);
        double swLat = sw.latitude;
        if (first) {
          bestSouth = swLat;
          bestWest = sw.longitude;
          bestNorth = ne.latitude;
          bestEast = ne.longitude;
          first = false;
        } else {
          bestSouth = Math.min(bestSouth, swLat);
          bestWest = Math.min(bestWest, sw.longitude);
          bestNorth = Math.max(bestNorth, ne.latitude);
          bestEast = Math.max(bestEast, ne.longitude);
        }
      }
    }
    // The merged edges become a centre plus a span; with no circles this stays null, so only the
    // point box counts.
    SquareMessage seg = first ? null : new SquareMessage(
        GeoMath.offsetLatLng(bestSouth, bestWest, (bestNorth - bestSouth) / 2,
            (bestEast - bestWest) / 2), new Span(bestNorth - bestSouth,
        bestEast - bestWest));
    SquareMessage merged = GeoMath.unionBox(seg, fixed);
    SquareMessage limited = null;
    if (merged != null) {
      if (anchor == null) {
        limited = merged;
      } else {
        // Mirror the box around the anchor so the anchor stays centred.
        float[] out = new float[2];
        // out[0] gets the distance and out[1] the bearing from the box centre to the anchor, so p
        // lies as far beyond the anchor as the centre lies before it.
        GeoMath.bearingInto(merged.point, anchor, out);
        Point2 p = GeoMath.destination(anchor, out[1], out[0]);
        // latDist and lngDist are half the box height and width in meters; the box around p has
        // the same size, and its union with the original puts the anchor in the middle.
        Point2 up = GeoMath.offsetBy(merged.point, merged.span.latitude / 2, 0);
        float latDist = GeoMath.distanceMeters(merged.point, up);
        Point2 sp = GeoMath.offsetBy(merged.point, 0, merged.span.longitude / 2);
        float lngDist = GeoMath.distanceMeters(merged.point, sp);
        SquareMessage circle = GeoMath.boundingBoxAround(p, latDist, lngDist);
        limited = GeoMath.unionBox(circle, merged);
      }
    }
    // With no points and no circles the box is null and the camera does not move.
    moveCamera(limited, fitFull, false, force);
  }

  public final void moveCamera(SquareMessage bounds, boolean pad, boolean instant, boolean force) {
    // A pending user zoom outside mode 1 turns off forcing.
    if (mode != 1 && pendingRefresh) {
      force = false;
    }
    boolean animate = !instant;
    if (bounds != null) {
      // Without pad, the span passes through ViewBase.ensureMinSize before the move.
      mapController.moveCamera(
          !pad ? new SquareMessage(bounds.point, ViewBase.ensureMinSize(bounds)) : bounds,
          animate, force);
    }
  }

  public void onViewAttached(Object parent) {
    attachListener((ApiClient) parent);
  }

  public abstract MarkerKindAssigner createRenderer();

  public abstract MarkerVisibility createVisibility(int mode);

  /**
   * createVisibility and createRenderer run here, before any subclass constructor body, so their
   * overrides must not rely on subclass fields.
   */
  public MapPresenter() {
    Logger.forClass(getClass());
    myLocation = new AnimatedMarker("MY_LOCATION", null, 0);
    markerCollection = new MarkerCollection(7);
    mode = 1;
    visible = true;
    mapController = new app.eta.MapPresenter(markerCollection, new ProjectionFunction(5));
    boolean shown = visible;
    MarkerVisibility initialVis = shown ? createVisibility(mode) : MarkerVisibility.INVISIBLE;
    mapController.visibility.update(initialVis);
    // Handler kinds: 0 marker clicks, 1 camera moves, 2 camera idle, 3 map clicks, 4 map loads.
    Disposable sub1 = mapController.markerClicks.subscribe(new SubscriptionHandler(this, 0));
    Disposable sub2 = mapController.cameraMoves.subscribe(new SubscriptionHandler(this, 1));
    Disposable sub3 = mapController.cameraIdles.subscribe(new SubscriptionHandler(this, 2));
    Disposable sub4 = mapController.mapClicks.subscribe(new SubscriptionHandler(this, 3));
    Disposable sub5 = mapController.mapLoads.subscribe(new SubscriptionHandler(this, 4));
    subscriptions.addAll(sub1, sub2, sub3, sub4, sub5);
    // The renderer must also be a Consumer, because register feeds it each marker.
    Consumer renderer =
        createRenderer();
    listener = renderer;
    register(myLocation);
    mapController.traffic.update(false);
  }

  public List getPoints() {
    return (List) Collections.emptyList();
  }

  /**
   * Markers pass through the renderer first; every holder is then added to the controller and
   * given the callback that release fires.
   */
  public final void register(ListenerHolder holder) {
    Consumer renderer = listener;
    if (renderer != null && (holder instanceof MapMarker)) {
      renderer.accept((MapMarker) holder);
    }
    ViewNode controller = mapController;
    controller.addListener(holder);
    holder.callback = new DispatchingConsumer(controller, 25);
  }

}
