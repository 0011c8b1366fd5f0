/*
 * Runs as an Rx Action on TripListPresenter, with kind choosing the reset: kind 0 drops the poll
 * subscription handle and sends SHOW_PROGRESS false, and every other kind sets the page cursor
 * back to 0.
 */
package app.booking2;

import app.presenter.state.TripsState;
import app.presenter.state.ViewStateEvent;

import io.reactivex.rxjava3.functions.Action;

public final class TripListResetAction implements Action {
    public final int kind;
    public final TripListPresenter presenter;

    public TripListResetAction(TripListPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                TripListPresenter presenter = this.presenter;
                presenter.pollDisposable = null;
                presenter.emit(new ViewStateEvent(TripsState.SHOW_PROGRESS, false));
            }
            default -> this.presenter.pageCursor = 0L;
        }
    }
}
