/*
 * Shows an order's route: the driver marker, the route line, stop markers from a tag store and the
 * user's own location, and frames them on the map. Trackers and markers produced by its
 * ViewContext and TagStore come back through RouteEventConsumer and are registered. The trip's
 * status steers framing. Outside TRANSFERRING the last waypoint is framed and every location
 * change refits the camera, while during a transfer the later transfer stops are framed and
 * location changes leave the camera alone. Mode 1 only updates visibility, and other modes also
 * fit the bounds.
 */
package app.map.style;

import app.messages.OrderDetails;
import app.messages.OrderStatus;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import app.maps.marker.RouteTracker;
import app.maps.marker.DriverLocationMarker;
import app.maps.marker.AnimatedMarker;
import app.maps.marker.LocationPresenter;

import app.maps.options.MarkerVisibility;

import app.map.MapGesture;

import app.route3.VertexTree;

import util.handler.Clock;
import app.ui2.CipherFormatter;
import app.trips.Order;
import app.contacts.ContactSource;
import app.login.verification.ScheduledAction;
import app.screen.ScreenSupplier;
import app.events.TagStore;

import app.util4.GeoMath;

import app.util4.CollectionUtils;
import app.notify.ViewContext;

import messages.MessageBuilder;

import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;

public final class TransferRoutePresenter extends LocationPresenter {
  public final CompositeDisposable disposables;
  public final ViewContext routeBounds;
  public final RouteTracker routeLayer;
  public final ClientHolder stopsLayer;
  public final DriverLocationMarker routeLayerHolder;
  public final ArrayList stops;
  public int lastIndex;
  /** The texts the stops layer labels its markers with (the session's current texts). */
  public ContactSource transferState;
  public Order trip;
  public Location2 currentLocation;
  /** Set by ScheduledAction kind 9, the stops layer's tag-store action, while stops load. */
  public boolean loading;

  public final void setLoading(boolean loading) {
    this.loading = loading;
  }

  public TransferRoutePresenter(Order trip2, Clock clock) {
    super();
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    this.disposables = compositeDisposable;
    RouteEventConsumer routeEventConsumer = new RouteEventConsumer(this, 0);
    this.routeBounds = new ViewContext(routeEventConsumer);
    this.routeLayer = new RouteTracker("ORDER_ROUTE");
    this.stops = new ArrayList<>();
    this.lastIndex = -1;
    DriverLocationMarker driverMarker = new DriverLocationMarker(clock);
    this.routeLayerHolder = driverMarker;
    this.trip = trip2;
    register(this.routeLayerHolder);
    register(this.routeLayer);
    setMode(3);
    // Stop markers that the TagStore creates reach register through RouteEventConsumer kind 1.
    this.stopsLayer = new ClientHolder(new ScreenSupplier(this, 24), new TagStore(new RouteEventConsumer(this, 1), new ScheduledAction(this, 9), clock));
    register(this.stopsLayer);
  }

  @Override
  public final MarkerKindAssigner createRenderer() {
    return new MarkerKindAssigner();
  }

  @Override
  public final void dispose() {
    // Subscriptions are cleared before the base class tears down.
    this.disposables.clear();
    super.dispose();
  }

  @Override
  public final MarkerVisibility createVisibility(int mode) {
    if (mode == 1) {
      return MarkerVisibility.MULTI_ON;
    }
    return MarkerVisibility.INVISIBLE;
  }

  @Override
  public final Collection getMarkerPoints() {
    LinkedList linkedList = new LinkedList<>();
    // The user's location comes first; in app mode 2 only, the destination or the transfer stops
    // follow it.
    int mode = this.mode;
    Location2 currentLocation = this.currentLocation;
    if (currentLocation != null) {
      Point2 position = GeoMath.toLatLng(currentLocation);
      linkedList.add(position);
    }
    int appMode = MessageBuilder.ordinal(mode);
    if (appMode == 2) {
      Order last = this.trip;
      OrderStatus status = last.getStatus();
      OrderStatus transferring = OrderStatus.TRANSFERRING;
      // Outside a transfer only the last waypoint's location is added; during one, the transfer
      // stops are added instead, and a null list adds nothing.
      if (status != transferring) {
        Waypoint lastWaypoint = this.trip.getLastWaypoint();
        Point2 point2 = GeoMath.toLatLng(lastWaypoint == null ? null : lastWaypoint.location);
        linkedList.add(point2);
      } else {
        ArrayList transferStops = this.trip.getTransferStops();
        if (transferStops != null) {
          // the first stop is skipped
          linkedList.addAll((Collection) transferStops.stream().skip(1L).map(new CipherFormatter(8))
                  .collect(Collectors.toList()));
        }
      }
    }
    return linkedList;
  }

  @Override
  public final void onDetach() {
    refresh(true);
  }

  @Override
  public final void handleMapTap() {
    // Clearing pendingRefresh first makes the refresh below pass true as the first argument of
    // fitBounds.
    setMode(3);
    pendingRefresh = false;
    refresh(false);
  }

  @Override
  public final void refresh(boolean animate) {
    // Visibility is recomputed in every mode, but mode 1 stops here without moving the camera.
    // Otherwise the fit covers my-location's position and getMarkerPoints(), and a pending refresh
    // passes false as the first flag.
    updateVisibilityState();
    if (this.mode != 1) {
      fitBounds(!this.pendingRefresh, this.myLocation.position, getMarkerPoints(), Collections.emptyList(), animate);
    }
  }

  public final void setCurrentLocation(Location2 location) {
    this.currentLocation = location;
    // The my-location marker follows each update, and its view hears only of real visibility
    // changes: null hides it, and any location shows it.
    AnimatedMarker myLocation = this.myLocation;
    myLocation.updateLocation(location);
    boolean visible;
    if (location != null) {
      visible = true;
    } else {
      visible = false;
    }
    if (myLocation.visible != visible) {
      myLocation.visible = visible;
      VertexTree view = myLocation.view;
      if (view != null) {
        ((MapGesture) view.root).onFinish(visible);
      }
    }
    Order trip4 = this.trip;
    // During a transfer location changes do not refit the camera.
    if (trip4.getStatus() != OrderStatus.TRANSFERRING) {
      refresh(true);
    }
  }

  public final void updateBounds() {
    // The start bounds join the last waypoint (null during a transfer) with the first route point.
    // The end bounds join the last route point, given two or more, with the order details' final
    // waypoint, given more than one. With a single route point the end side gets null for the
    // route point.
    Point2 startPoint;
    if (this.trip.getStatus() != OrderStatus.TRANSFERRING) {
      Waypoint lastWaypoint = this.trip.getLastWaypoint();
      startPoint = GeoMath.toLatLng(lastWaypoint == null ? null : lastWaypoint.location);
    } else {
      startPoint = null;
    }
    OrderDetails orderDetails = this.trip.getRouteInfo().orderDetails;
    Waypoint finalWaypoint;
    if (orderDetails != null && orderDetails.getWaypointCount() > 1) {
      finalWaypoint = orderDetails.getWaypoint(orderDetails.getWaypointCount() - 1);
    } else {
      finalWaypoint = null;
    }
    Point2 endPoint = GeoMath.toLatLng(finalWaypoint == null ? null : finalWaypoint.location);
    ArrayList points = routeLayer.points;
    ViewContext viewBounds = this.routeBounds;
    Point2 firstPoint = (Point2) (points != null && !points.isEmpty() ? points.get(0) : null);
    viewBounds.start = viewBounds.buildBounds((RouteTracker) viewBounds.start, startPoint, firstPoint);
    Point2 lastPoint = points != null && points.size() > 1 ? (Point2) CollectionUtils.last(points) : null;
    viewBounds.end = viewBounds.buildBounds((RouteTracker) viewBounds.end, lastPoint, endPoint);
  }
}
