package timeouts;

import app.order.presenter.TripPresenter;

/**
 * Runs when the assigned driver has not arrived by the arrival deadline plus the order's search
 * timeout: the trip screen offers its operations again. scheduled tells whether it was posted;
 * it stays set once run, so the screen posts it once per order.
 */
public final class DriverTimeoutRunnable implements Runnable {
    public final TripPresenter presenter;
    public boolean scheduled;

    public DriverTimeoutRunnable(TripPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.updateActions();
    }
}
