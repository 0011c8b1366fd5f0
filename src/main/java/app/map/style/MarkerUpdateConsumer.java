/*
 * Applies keyed location updates and removals to a TagStore's marker map, with the action chosen
 * by the kind passed in. Kind 0 takes a CacheKey, finds or creates the marker for its key, moves
 * it and shows it only while the key carries a location. Any other kind takes an EntityId and
 * removes and releases that marker. Both paths end by running the store's onChanged callback when
 * one is set.
 */
package app.map.style;

import io.reactivex.rxjava3.functions.Consumer;


import java.util.HashMap;

import app.maps.marker.MapMarker;

import app.map.MapGesture;

import app.route3.VertexTree;

import app.key.CacheKey;
import app.events.TagStore;

import app.payment3.EntityId;
import app.payment3.Location2;

public final class MarkerUpdateConsumer
   implements Consumer {
  public final int kind;
  public final TagStore owner;

  public MarkerUpdateConsumer(TagStore owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0: {
        CacheKey cacheKey = (CacheKey) o;
        TagStore tagStore2 = owner;
        Location2 components3 = cacheKey.location;
        HashMap markers = (HashMap) tagStore2.markers;
        PresenterFactory factory = new PresenterFactory(tagStore2, cacheKey, components3, 0);
        // PresenterFactory kind 0 runs only when the key is absent, styling the new marker from
        // the key's hash and the location's bearing; an existing marker is only moved.
        MapMarker marker = (MapMarker) markers.computeIfAbsent(cacheKey.key, factory);
        marker.updateLocation(components3);
        boolean visible;
        if (components3 != null) {
          visible = true;
        } else {
          visible = false;
        }
        // The view hears only of a real flip, so repeated updates that keep a location do not
        // notify it again.
        if (marker.visible != visible) {
          marker.visible = visible;
          VertexTree view = marker.view;
          if (view != null) {
            ((MapGesture) view.root).onFinish(visible);
          }
        }
        Runnable runnable = (Runnable) tagStore2.onChanged;
        if (runnable != null) {
          runnable.run();
        }
        return;
      }
      default: {
        EntityId identifier = (EntityId) o;
        TagStore tagStore2 = owner;
        // An unknown id removes nothing, yet onChanged still runs.
        MapMarker marker = (MapMarker) ((HashMap) tagStore2.markers).remove(identifier);
        if (marker != null) {
          marker.release();
        }
        Runnable runnable = (Runnable) tagStore2.onChanged;
        if (runnable != null) {
          runnable.run();
        }
        return;
      }
    }
  }
}
