/*
 * Assigns each map marker a drawing layer from its kind string and pushes the new layer to the
 * marker's view. It reads the kind from the marker's options and picks a layer number through a
 * fixed switch. It stores that number in the marker's layer field and, when the marker has a view,
 * passes it to onTick on the view's root. Markers with no options or no kind are left untouched.
 */
package app.map.style;


import java.util.function.Consumer;

import app.maps.marker.MapMarker;

import app.map.model.MarkerOptions;

import app.map.MapGesture;

import app.route3.VertexTree;

public final class MarkerKindAssigner implements Consumer {
  @Override
  public final void accept(Object o) {
    final MapMarker marker = (MapMarker)o;
    MarkerOptions markerOptions = marker.markerOptions;
    if (markerOptions == null) {
    } else {
      String kind = markerOptions.kind;
      if (kind != null) {
        // 6 survives only for PASSENGER_LOCATION, whose case just breaks, and unknown kinds get 0.
        // Pickup kinds map to 1, stops and middle drop-offs to 2, the other drop-offs and
        // TEXT_MARKER to 3, DRIVER_LOCATION to 4 and MY_LOCATION to 5.
        int type2 = 6;
        switch (kind) {
          case "FINAL_DROPOFF_CURRENT_LOCATION":
            type2 = 3;
            break;
          case "NEXT_PICKUP_LOCATION":
            type2 = 1;
            break;
          case "TEXT_MARKER":
            type2 = 3;
            break;
          case "PICKUP_CURRENT_LOCATION":
            type2 = 1;
            break;
          case "REAL_DROPOFF_LOCATION":
            type2 = 3;
            break;
          case "MY_LOCATION":
            type2 = 5;
            break;
          case "PICKUP_WAYPOINT":
            type2 = 1;
            break;
          case "MIDDLE_DROPOFF_LOCATION":
            type2 = 2;
            break;
          case "DROPOFF_WAYPOINT":
            type2 = 3;
            break;
          case "STOP_WAYPOINT":
            type2 = 2;
            break;
          case "FINAL_DROPOFF_LOCATION":
            type2 = 3;
            break;
          case "PICKUP_LOCATION":
            type2 = 1;
            break;
          case "CURRENT_DROPOFF_LOCATION":
            type2 = 3;
            break;
          case "MIDDLE_DROPOFF_CURRENT_LOCATION":
            type2 = 2;
            break;
          case "DRIVER_LOCATION":
            type2 = 4;
            break;
          case "STOP_WAYPOINT_SINGLE":
            type2 = 2;
            break;
          case "PASSENGER_LOCATION":
            break;
          default:
            type2 = 0;
            break;
        }
        marker.layer = type2;
        VertexTree view = marker.view;
        if (view == null) {
        } else {
          ((MapGesture)view.root).onTick(type2);
        }
      }
    }
  }

  public final Consumer andThen(Consumer after) {
    return Consumer.super.andThen(after);
  }
}
