/*
 * Cleanup actions for WaypointPresenter2's availability check. Kind 0 resets selectedState to
 * false, and any other kind drops the current waypoint and tells the view to show none.
 */
package app.booking2;

import app.presenter.state.WaypointEvent;

import io.reactivex.rxjava3.functions.Action;

public final class ClearWaypointAction implements Action {
    public final int kind;
    public final WaypointPresenter2 owner;

    public ClearWaypointAction(WaypointPresenter2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Runs as a doFinally step, so the reset happens on success, empty result, error
                // or disposal.
                this.owner.selectedState.onNext(Boolean.FALSE);
                return;
            default:
                {
                    WaypointPresenter2 waypointPresenter2 = this.owner;
                    waypointPresenter2.currentWaypoint = null;
                    waypointPresenter2.setState(WaypointEvent.SHOW_WAYPOINT, null);
                    return;
                }
        }
    }
}
