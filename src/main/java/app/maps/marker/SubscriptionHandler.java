/*
 * Routes the map controller's event streams to a MapPresenter according to the kind it was built
 * with.
 */
package app.maps.marker;

import io.reactivex.rxjava3.functions.Consumer;

import app.eta.CameraMoveEvent;
import app.payment3.Point2;
import app.reset.SharedInstance;

public final class SubscriptionHandler implements Consumer {

  public final int kind;
  public final MapPresenter owner;

  public SubscriptionHandler(MapPresenter owner, int index) {
    kind = index;
    this.owner = owner;
  }

  @Override
  public final void accept(Object data) {
    switch (kind) {
      // Marker clicks are ignored.
      case 0:
        {
          Point2 event = (Point2) data;
          return;
        }
      case 1:
        {
          CameraMoveEvent state = (CameraMoveEvent) data;
          MapPresenter presenter = owner;
          boolean active = state.isMoving;
          if (!presenter.disposed) {
            boolean started = state.isUserGesture;
            // A user zoom marks a pending refresh so later fits do not force the camera.
            if (started && state.isZoomChange) {
              presenter.pendingRefresh = true;
            }
            // A user gesture while moving hands control to the user by entering mode 1, which
            // stops refresh from fitting.
            if (started && active) {
              presenter.setMode(1);
            }
            if (active != presenter.active) {
              presenter.active = active;
            }
          }
          return;
        }
      case 2:
        {
          // The camera-idle flag goes to onToggle.
          boolean start = (Boolean) data;
          owner.onToggle(start);
          return;
        }
      case 3:
        {
          SharedInstance event = (SharedInstance) data;
          owner.handleMapTap();
          return;
        }
      // Kind 4, and any other unlisted kind, calls onDetach.
      default:
        {
          SharedInstance event2 = (SharedInstance) data;
          owner.onDetach();
          return;
        }
    }
  }
}
