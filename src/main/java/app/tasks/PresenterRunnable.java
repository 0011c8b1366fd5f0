package app.tasks;

import app.passenger.ui2.TripPresenter;
import app.passenger.ui2.TripScreenModel;
import app.passenger.ui2.TripScreenStep;

/**
 * A task a presenter posts for later, picked by kind: 3 ends the trip screen's transferring
 * banner, five seconds after the step began, if the trip is still in that step.
 */
public final class PresenterRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public PresenterRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TripPresenter presenter = (TripPresenter) this.owner;
        if (presenter.getTripState() != TripScreenStep.TRANSFERRING) {
            return;
        }
        TripScreenModel model = (TripScreenModel) presenter.view;
        model.phaseView.submit(null);
        model.phaseText.setEnabled(false);
        model.phaseText.submit(null);
    }
}
