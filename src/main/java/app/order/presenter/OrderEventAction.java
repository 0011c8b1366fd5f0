/*
 * Runs a no-argument step on a TripPresenter, chosen by kind. Kinds 0 and 2 hide the processing
 * progress and kind 1 finishes the screen. Any other kind checks the order status before
 * finishing.
 */
package app.order.presenter;

import app.messages.OrderStatus;
import app.presenter.state.TripViewState;
import app.trip.TripStatusSets;

import io.reactivex.rxjava3.functions.Action;

public final class OrderEventAction implements Action {
    public final int kind;
    public final TripPresenter presenter;

    public OrderEventAction(TripPresenter presenter, int id) {
        this.kind = id;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        TripPresenter self = this.presenter;
        Boolean fal = false;
        switch (this.kind) {
            case 0:
                self.dispatch(TripViewState.SHOW_PROCESSING_PROGRESS, fal);
                break;

            case 1:
                self.finish();
                break;

            case 2:
                self.dispatch(TripViewState.SHOW_PROCESSING_PROGRESS, fal);
                break;

            default:
                // Status is read from tripModel when the action runs, not when it was created; a
                // status in neither set reaches finish().
                OrderStatus status = self.tripModel.getStatus();
                // Leaves the screen open while the order is searching, assigned or in progress; any other
                // status finishes it.
                if (TripStatusSets.inProgressStates.contains(status) || TripStatusSets.ongoingStates.contains(status)) {
                    return;
                }
                self.finish();
                break;
        }
    }
}
