/*
 * Feeds map objects into a TransferRoutePresenter's registry: kind 0 registers each RouteTracker
 * it receives, and any other kind registers each MapMarker. The presenter gives kind 0 to its
 * route ViewContext and kind 1 to the TagStore behind its stops layer, so trackers from the one
 * and markers from the other both end up registered.
 */
package app.map.style;


import java.util.function.Consumer;

import app.maps.marker.RouteTracker;
import app.maps.marker.MapMarker;

public final class RouteEventConsumer implements Consumer {
  public final int kind;
  public final TransferRoutePresenter owner;

  public RouteEventConsumer(TransferRoutePresenter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0:
        TransferRoutePresenter presenter = owner;
        RouteTracker routeTracker = (RouteTracker) o;
        presenter.register(routeTracker);
        return;
      default:
        TransferRoutePresenter presenter2 = owner;
        MapMarker mapMarker = (MapMarker) o;
        presenter2.register(mapMarker);
        return;
    }
  }

  public final Consumer andThen(Consumer after) {
    int i = kind;
    return Consumer.super.andThen(after);
  }
}
