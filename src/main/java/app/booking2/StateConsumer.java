/*
 * Receives values from the waypoint presenter's streams and applies them to that presenter, with
 * the action picked by an integer kind. Most kinds forward the value as a view state under a
 * WaypointEvent key. Kind 1 pushes TRUE into the selection subject, and kind 4 also stores the
 * waypoint. Kind 3 moves the my-location marker and may centre the map.
 */
package app.booking2;

import app.presenter.state.DriverState;
import app.presenter.state.WaypointEvent;

import io.reactivex.rxjava3.functions.Consumer;

import availability.CardAvailability;
import app.payment3.Location2;
import app.payment3.Waypoint;
import location.permission.LocationConfig;
import app.map.MapGesture;
import app.maps.marker.AnimatedMarker;
import app.route3.VertexTree;
import app.map.style.PickupLocationPresenter;

/**
 * Consumer that drives WaypointPresenter2 state, selected by type.
 */
public final class StateConsumer implements Consumer {
    public final int type;
    public final WaypointPresenter2 target;

    public StateConsumer(WaypointPresenter2 pickupPointPresenter, int type) {
        this.type = type;
        this.target = pickupPointPresenter;
    }

    @Override
    public final void accept(Object p0) {
        switch (this.type) {
            case 0:
                WaypointPresenter2 presenter = this.target;
                // true maps to DriverState.WORKING and false to DriverState.IDLE.
                presenter.setState(WaypointEvent.SET_POINT_STATE, ((Boolean) p0).booleanValue() ? DriverState.WORKING : DriverState.IDLE);
                return;
            case 1:
                this.target.selectedState.onNext(Boolean.TRUE);
                return;
            case 2:
                this.target.setState(WaypointEvent.REQUEST_LOCATION_SERVICES, (LocationConfig) p0);
                return;
            case 3:
                Location2 location = (Location2) p0;
                WaypointPresenter2 pickupPresenter = this.target;
                PickupLocationPresenter waypointModel = pickupPresenter.pickupSelector;

                waypointModel.location = location;
                AnimatedMarker marker = waypointModel.myLocation;
                marker.updateLocation(location);
                // A null location hides the marker and a non-null one shows it. The overlay is
                // told only when visibility actually changes, and only if the marker has a view.
                boolean active = location != null;
                if (marker.visible != active) {
                    marker.visible = active;
                    VertexTree overlay = marker.view;
                    if (overlay != null) {
                        ((MapGesture) overlay.root).onFinish(active);
                    }
                }
                waypointModel.refresh(true);

                // The map is centred on the user's location only while no waypoint is stored; kind
                // 4 sets that field.
                if (pickupPresenter.currentWaypoint == null) {
                    waypointModel.centerOnLocation();
                }

                return;
            case 4:
                Waypoint waypoint = (Waypoint) p0;

                // The waypoint is stored before the view is told, so kind 3's centring check
                // already sees it.
                this.target.currentWaypoint = waypoint;
                this.target.setState(WaypointEvent.SHOW_WAYPOINT, waypoint);
                return;
            case 5:
                this.target.setState(WaypointEvent.ENABLE_CONFIRM, (Boolean) p0);
                return;
            default:
                // Any kind above 5 treats the value as a CardAvailability.
                CardAvailability cardAvailability = (CardAvailability) p0;

                this.target.setState(WaypointEvent.SHOW_SERVICE_AVAILABILITY, cardAvailability);
                return;
        }
    }
}
