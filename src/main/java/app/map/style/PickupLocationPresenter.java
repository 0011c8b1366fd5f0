/*
 * Drives the pickup-location map screen: it draws an accuracy circle around the known location,
 * moves the camera onto locations and waypoints, and reports map interaction through two subjects
 * and a controller callback. onToggle publishes each toggle to loadingSubject, and when it turns
 * off it also publishes the centre of the map fragment's focus square on selectionSubject. A map
 * tap is not handled here but passed to the controller as a ScheduledAction of kind 8. In mode 1
 * the marker visibility is OFF, and in every other mode it is INVISIBLE.
 */
package app.map.style;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import app.maps.marker.MapPresenter;

import app.host.ViewHost;
import app.maps.options.MarkerVisibility;

import app.map.BaseMapFragment;

import app.login.verification.ScheduledAction;

import app.util4.GeoMath;

import app.payment3.Circle;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

public final class PickupLocationPresenter extends MapPresenter {
  public Location2 location;
  public final BehaviorSubject loadingSubject;
  public final BehaviorSubject selectionSubject;
  public final Consumer listener2;
  /**
   * ScheduledAction kind 8 (the map was tapped): whether a pickup update is running, the pickup
   * wave picked last, and the stream that wave is re-sent on (as an Optional).
   */
  public boolean isUpdating;
  public Object selectedWave;
  public final PublishSubject waveUpdates = PublishSubject.create();

  public PickupLocationPresenter(Consumer mapController) {
    super();
    // loadingSubject starts at false, so new subscribers see that nothing is loading, while
    // selectionSubject holds no value until the first toggle ends.
    loadingSubject = BehaviorSubject.createDefault(Boolean.FALSE);
    selectionSubject = BehaviorSubject.create();
    listener2 = mapController;
    // Starts in mode 1 with overrideState forced to true, then recomputes visibility so both take
    // effect at once.
    setMode(1);
    overrideState = Boolean.TRUE;
    updateVisibilityState();
  }

  @Override
  public final MarkerKindAssigner createRenderer() {
    return new MarkerKindAssigner();
  }

  @Override
  public final MarkerVisibility createVisibility(int mode) {
    if (mode == 1) {
      return MarkerVisibility.OFF;
    }
    return MarkerVisibility.INVISIBLE;
  }

  @Override
  public final List getPoints() {
    Location2 circle = this.location;
    // There is no circle while a refresh is pending or no location is known; otherwise there is
    // one circle at the location with its accuracy as the radius, so an accuracy of 35 gives
    // radius 35.
    if (circle == null || pendingRefresh) {
    } else {
      int i = GeoMath.ZERO;
      Double latitude = circle.latitude;
      Double longitude = circle.longitude;
      Float radius = circle.accuracy;
      Circle circle2 = new Circle();
      circle2.latitude = latitude;
      circle2.longitude = longitude;
      circle2.radius = radius;
      final List singletonList = Collections.singletonList(circle2);
      return singletonList;
    }
    return Collections.emptyList();
  }

  @Override
  public final void onDetach() {
    refresh(true);
  }

  @Override
  public final void handleMapTap() {
    ScheduledAction action = new ScheduledAction(this, 8);
    listener2.accept(action);
  }

  @Override
  public final void onToggle(boolean toggle) {
    this.loadingSubject.onNext(Boolean.valueOf(toggle));
    if (toggle) {
    } else {
      ViewHost mapController = (ViewHost) this.mapController.view;
      // A null map controller makes this line throw, since .point is read from a null value.
      Point2 position = (mapController != null ? ((BaseMapFragment) mapController).getFocusSquare() : null).point;
      selectionSubject.onNext(position);
    }
  }

  /** Publishes whether the pickup is loading (the same stream a map drag reports on). */
  public final void setLoading(boolean loading) {
    this.loadingSubject.onNext(Boolean.valueOf(loading));
  }

  /** Moves the camera onto the user's location, when one is known. */
  public final void centerOnLocation() {
    Location2 current = this.location;
    if (current != null) {
      moveCamera(GeoMath.boundingBox((List) Collections.singletonList(new Point2(current.latitude, current.longitude))), true, true, true);
    }
  }

  public final void onLocationChanged(Waypoint location) {
    int i2 = 1;
    if (location != null) {
      moveCamera(GeoMath.boundingBox((List) Collections.singletonList(GeoMath.toLatLngOf(location))), true, true, true);
    }
    // Only a waypoint of type LOCATION selects mode 2, and null or any other type falls back to
    // mode 1; the camera moves only for a non-null waypoint.
    setMode(location != null && location.type == WaypointType.LOCATION ? 2 : i2);
  }
}
