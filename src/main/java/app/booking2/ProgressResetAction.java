/*
 * Rx Action that switches TripPaymentPresenter's processing flag off when run; every kind value
 * takes the same path and calls setProcessing(false).
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Action;

public final class ProgressResetAction implements Action {
    /**
     * Kept for construction symmetry; it does not change what run does.
     */
    public final int kind;
    public final TripPaymentPresenter presenter;

    public ProgressResetAction(TripPaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.presenter.setProcessing(false);
                return;
            default:
                this.presenter.setProcessing(false);
                return;
        }
    }
}
