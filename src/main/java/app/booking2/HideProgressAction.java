/*
 * Completion action for CancelOrderPresenter: kind 0 closes the screen when the cancel Maybe
 * completes empty, and any other kind hides the progress once the cancellation-info request ends.
 */
package app.booking2;

import app.presenter.state.OrderCancellationState;

import io.reactivex.rxjava3.functions.Action;

public final class HideProgressAction implements Action {
    public final int kind;
    public final CancelOrderPresenter owner;

    public HideProgressAction(CancelOrderPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.close();
                break;
            default:
                this.owner.publish(OrderCancellationState.SHOW_PROGRESS, Boolean.FALSE);
                break;
        }
    }
}
