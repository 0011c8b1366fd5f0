/*
 * Presents routes on the map in one of two roles fixed at construction, and nearly every override
 * branches on role. In the order-route role it builds one marker per route point, keeps the route
 * line in a RouteTracker, listens to an event stream and frames all of them; updateBounds rebuilds
 * the start and end bounds in its ViewContext. In the driver-near-pickup role it keeps markers in
 * a TagStore behind a ClientHolder, frames the last known location and sizes a circle to reach the
 * farthest marker. In that role map taps go through the dispatcher as a RefreshTask. A method that
 * casts the untyped fields works only in the role that filled them.
 */
package app.map.style;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import app.rx.DisposableUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import app.maps.marker.LocationPresenter;
import app.maps.marker.MapLayer;
import app.maps.marker.MapMarker;
import app.maps.marker.RouteTracker;

import app.maps.options.MarkerVisibility;

import app.route.Route;
import app.screen.ScreenSupplier;
import app.dispatch2.ResultHandler;
import app.dispatch5.DispatchingConsumer;
import app.ui2.CipherFormatter;
import app.presentation.CallbackConsumer;
import storage.KeyValueStore;
import app.events.TagStore;
import app.util4.ClockOffset;
import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.notify.ViewContext;

import keys.StopKey;

import app.payment3.Circle;
import app.payment3.Location2;
import app.payment3.Point2;

import util.handler.Clock;

/**
 * Serves two roles chosen by the constructor: role is 1 for the order route view and 0 for the
 * driver-near-pickup view. The untyped fields hold different types in each role.
 */
public final class RouteMapPresenter extends LocationPresenter {
  public final int role;
  /**
   * Holds a marker list when role is 1 and a ClockOffset when role is 0.
   */
  public final Object markers;
  /**
   * Holds a ViewContext when role is 1 and a dispatching consumer when role is 0.
   */
  public final Object bounds;
  public final MapLayer stopsLayer;
  public Object route;
  /**
   * Holds the event subscription when role is 1 and the last Location2 when role is 0; dispose
   * and getPoints depend on this.
   */
  public Object location;

  public RouteMapPresenter(Route route, Observable eventStream) {
    super();
    role = 1;
    this.markers = new ArrayList<>();
    this.bounds = new ViewContext((Consumer) new CallbackConsumer(this, 27));
    this.stopsLayer = new RouteTracker("ORDER_ROUTE");
    this.route = route;
    this.location = eventStream.subscribe(new ResultHandler(this, 20));
    // Every field that rebuildMarkers reads (markers, route, stopsLayer, bounds) is set before it
    // runs, since it frames through getMarkerPoints and writes the ViewContext in updateBounds.
    register(this.stopsLayer);
    rebuildMarkers();
    setMode(3);
  }

  @Override
  public final MarkerKindAssigner createRenderer() {
    switch (role) {
      case 0:
        return new MarkerKindAssigner();
      default:
        return new MarkerKindAssigner();
    }
  }

  @Override
  public final void dispose() {
    switch (role) {
      case 0:
        super.dispose();
        // In this role stopsLayer is the ClientHolder built by the second constructor, and both
        // its handles are released after the base class disposes.
        ClientHolder clientHolder = (ClientHolder) this.stopsLayer;
        DisposableUtils.disposeQuietly(clientHolder.listener);
        DisposableUtils.disposeQuietly(clientHolder.callback);
        return;
      default:
        super.dispose();
        Disposable disposable = (Disposable) this.location;
        DisposableUtils.disposeQuietly(disposable);
        return;
    }
  }

  @Override
  public final MarkerVisibility createVisibility(int mode) {
    // Mode 1 gives ON in the driver role and MULTI_ON in the order-route role, and every other
    // mode gives INVISIBLE.
    switch (role) {
      case 0:
        if (mode == 1) {
          return MarkerVisibility.ON;
        }
        return MarkerVisibility.INVISIBLE;
      default:
        if (mode == 1) {
          return MarkerVisibility.MULTI_ON;
        }
        return MarkerVisibility.INVISIBLE;
    }
  }

  @Override
  public List getPoints() {
    switch (role) {
      case 0:
        Circle circle = null;
        Location2 lastLocation = (Location2) this.location;
        if (lastLocation != null) {
          Point2 center = GeoMath.toLatLng(lastLocation);
          // Distances run from each marker to the last location. minDistance starts at the 5000
          // cap, so it stays there unless some marker is nearer.
          float maxDistance = 0.0F;
          float minDistance = 5000.0F;
          HashMap markerMap = (HashMap) ((ClientHolder) stopsLayer).tagStore.markers;
          for (Point2 markerPoint : (ArrayList<Point2>) CollectionUtils.map(markerMap.values(), new CipherFormatter(7))) {
            if (markerPoint != null) {
              float[] results = new float[1];
              GeoMath.bearingInto(markerPoint, center, results);
              float distance = results[0];
              minDistance = Math.min(minDistance, distance);
              maxDistance = Math.max(maxDistance, distance);
            }
          }
          // A circle is drawn only when at least one marker is within 5000 and the farthest lies
          // beyond the location's accuracy. For example, with accuracy 50 and distances 120 and
          // 1234: 1234/20 = 61.7, ceil gives 62, so the radius is 1240. A farthest marker at 6000
          // would cap it at 5000.
          if (minDistance < 5000.0F && maxDistance > ((Location2) this.location).accuracy) {
            // radius reaches the farthest marker, rounded up to 20 and capped at 5000
            float radius = Math.min((float) (Math.ceil(maxDistance / 20.0F) * 20.0), 5000.0F);
            if (center != null) {
              Double latitude = center.latitude;
              Double longitude = center.longitude;
              Float circleRadius = radius;
              circle = new Circle();
              circle.latitude = latitude;
              circle.longitude = longitude;
              circle.radius = circleRadius;
            }
          }
        }
        return (List) (circle != null ? Collections.singletonList(circle) : Collections.emptyList());
      default:
        return super.getPoints();
    }
  }

  @Override
  public final Collection getMarkerPoints() {
    // Role 0 frames only the last location, and role 1 frames the marker positions followed by the
    // route tracker's points.
    switch (role) {
      case 0:
        Location2 lastLocation = (Location2) this.location;
        return lastLocation != null ? Collections.singleton(GeoMath.toLatLng(lastLocation)) : Collections.emptyList();
      default:
        CipherFormatter formatter = new CipherFormatter(7);
        ArrayList list = CollectionUtils.map((ArrayList) markers, formatter);
        LinkedList linkedList = new LinkedList<>(list);
        linkedList.addAll(((RouteTracker) stopsLayer).points);
        return linkedList;
    }
  }

  @Override
  public void onDetach() {
    switch (role) {
      case 1:
        moveCamera(GeoMath.boundingBox(getMarkerPoints()), true, false, true);
        return;
      default:
        return;
    }
  }

  @Override
  public final void handleMapTap() {
    switch (role) {
      case 0:
        // The mode switch is deferred to the dispatcher, and RefreshTask kind 0 applies it only if
        // the last location is still recent.
        RefreshTask task = new RefreshTask(this, 0);
        ((Consumer) this.bounds).accept(task);
        return;
      default:
        setMode(3);
        this.pendingRefresh = false;
        refresh(false);
        return;
    }
  }

  /**
   * Works only in the order-route role, where markers is the list and route is a Route. Old
   * markers are released and dropped before new ones are built, so the list never mixes old and
   * new entries.
   */
  public void rebuildMarkers() {
    ArrayList markerList = (ArrayList) this.markers;
    for (MapMarker marker : (ArrayList<MapMarker>) markerList) {
      marker.release();
    }
    markerList.clear();
    Route renderer = (Route) this.route;
    int size = renderer.points.size();
    for (int i = 0; i < size; i++) {
      Location2 waypoint = renderer.getPoint(i).getPayload();
      // For four points the types are PICKUP_WAYPOINT, STOP_WAYPOINT labelled 1, STOP_WAYPOINT
      // labelled 2 and DROPOFF_WAYPOINT. With three points the middle one is STOP_WAYPOINT_SINGLE,
      // and a lone point is PICKUP_WAYPOINT because the first test wins. MarkerKindAssigner puts
      // these on layers 1, 2 and 3.
      String type = i == 0 ? "PICKUP_WAYPOINT"
              : i == size - 1 ? "DROPOFF_WAYPOINT"
              : i == 1 && size == 3 ? "STOP_WAYPOINT_SINGLE" : "STOP_WAYPOINT";
      // intermediate stops are labelled with their index
      StopKey label = i != 0 && i != size - 1 ? new StopKey(String.valueOf(i)) : null;
      // A point without payload gets no marker, but the index still advances, so later labels keep
      // their route position.
      if (waypoint != null) {
        MapMarker mapMarker = new MapMarker(type, GeoMath.toLatLng(waypoint));
        mapMarker.setStyle(label);
        register(mapMarker);
        markerList.add(mapMarker);
      }
    }
    moveCamera(GeoMath.boundingBox(getMarkerPoints()), true, false, true);
    updateBounds();
  }

  public void updateBounds() {
    // The start bounds join the first marker's position with the first tracked route point, each
    // null when its list is empty. The end bounds use the last of each only when that list holds
    // more than one entry, so a one-marker route passes null for it.
    ArrayList markerPoints = ((RouteTracker) this.stopsLayer).points;
    ViewContext bounds = (ViewContext) this.bounds;
    ArrayList markerList = (ArrayList) this.markers;
    MapMarker first = (MapMarker) (markerList != null && !markerList.isEmpty() ? markerList.get(0) : null);
    Point2 position = first != null ? first.position : null;
    Point2 firstPoint = (Point2) (markerPoints != null && !markerPoints.isEmpty() ? markerPoints.get(0) : null);
    bounds.start = bounds.buildBounds((RouteTracker) bounds.start, position, firstPoint);
    Point2 lastMarker = markerList != null && markerList.size() > 1 ? ((MapMarker) CollectionUtils.last(markerList)).position : null;
    Point2 lastPoint = markerPoints != null && markerPoints.size() > 1 ? (Point2) CollectionUtils.last(markerPoints) : null;
    bounds.end = bounds.buildBounds((RouteTracker) bounds.end, lastPoint, lastMarker);
  }

  public RouteMapPresenter(Clock clock, KeyValueStore prefs, DispatchingConsumer dispatcher, ClockOffset clockOffset) {
    super();
    role = 0;
    // Starts in mode 2 with forced visibility, stores the dispatcher and the clock offset in the
    // shared fields, and removes the pickupLocationDriversOnMapTutorialShown preference each time
    // it is built.
    setMode(2);
    this.overrideState = Boolean.TRUE;
    updateVisibilityState();
    this.bounds = dispatcher;
    this.markers = clockOffset;
    prefs.remove("pickupLocationDriversOnMapTutorialShown");
    // The TagStore gets CallbackConsumer kind 26 and RefreshTask kind 1, which runs an animated
    // refresh; this constructor leaves route and location null.
    this.stopsLayer = new ClientHolder(new ScreenSupplier(this, 23), new TagStore(new CallbackConsumer(this, 26), new RefreshTask(this, 1), clock));
    register(this.stopsLayer);
  }

  /** The map layers' switches the order screen sets: visible shows or hides this presenter's markers. */
  public final Layers layers = new Layers(this);

  /** The order screen's route markers (a mapview.MarkerLayer over this presenter). */
  public final Object markerLayer = new mapview.MarkerLayer(this);

  /** The switches of a presenter's map layers. */
  public static final class Layers {
    public final bindings.ValueProperty visible;

    public Layers(app.maps.marker.MapPresenter presenter) {
      // Only Boolean.TRUE shows the markers, while false or null hides them, and visibility is
      // recomputed at once.
      this.visible = value -> {
        presenter.visible = Boolean.TRUE.equals(value);
        presenter.updateVisibilityState();
      };
    }
  }
}
