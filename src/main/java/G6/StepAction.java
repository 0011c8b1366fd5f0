package G6;

import app.payment.threeds.ThreeDsPresenter;
import app.ui.screen.ViewLifecycle;

/**
 * A step presenter's view listener; kind picks the presenter and what its view's attach and
 * detach do. Kind 6: the 3-D Secure page (ThreeDsPresenter): leaving its view ends the card
 * screen's 3-D Secure step (threeDsCompleted).
 */
public final class StepAction implements ViewLifecycle {
    public final Object owner;
    public final int kind;

    public StepAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onViewAttached(Object view) {
    }

    @Override
    public void onViewDetached(Object view) {
        switch (kind) {
            case 6:
                ((ThreeDsPresenter) owner).threeDsCompleted.onComplete();
                break;
            default:
                break;
        }
    }
}
