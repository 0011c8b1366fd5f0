/*
 * A Runnable for a RouteMapPresenter in its driver-near-pickup role. Kind 0 switches the presenter
 * to mode 2 and refreshes without animation, but only when the last location is recent by the
 * ClockOffset time; any other kind just runs an animated refresh.
 */
package app.map.style;

import app.payment3.Location2;

import app.util4.ClockOffset;

public final class RefreshTask implements Runnable {
  public final int kind;
  public final RouteMapPresenter owner;

  public RefreshTask(RouteMapPresenter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        RouteMapPresenter presenter = owner;
        Location2 location2 = (Location2) presenter.location;
        // only locations from the last 30 minutes switch the mode
        if (location2 != null && location2.time > ((ClockOffset) presenter.markers).getOffsetTimeMillis() - 1800000L) {
          presenter.setMode(2);
          presenter.pendingRefresh = false;
          presenter.refresh(false);
        }
        return;
      default:
        RouteMapPresenter presenter2 = owner;
        presenter2.refresh(true);
        return;
    }
  }
}
