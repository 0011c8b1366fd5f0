/*
 * Rx consumer for SignInStatusController: kind 0 logs a Throwable from the logout or
 * profile-switch chain, and any other kind receives an UpdateResult.
 */
package app.checkout;

import io.reactivex.rxjava3.functions.Consumer;

import app.observers.TransitionType;
import app.update.UpdateResult;

public final class SignInStatusHandler implements Consumer {
    public final int kind;
    public final SignInStatusController owner;

    public SignInStatusHandler(SignInStatusController signInStatusController, int i) {
        this.kind = i;
        this.owner = signInStatusController;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.owner.log.error("Error in SignInStatusController.", (Throwable) obj);
                return;
            default:
                SignInStatusController signInStatusController = this.owner;
                UpdateResult updateResult = (UpdateResult) obj;
                // Only an UPDATED or UPDATING result on a skippable screen finishes it with a
                // right-to-left transition; any other result leaves the screen as it is.
                if ((updateResult == UpdateResult.UPDATED || updateResult == UpdateResult.UPDATING) && signInStatusController.skippable) {
                    signInStatusController.direction = TransitionType.RIGHT_TO_LEFT;
                    signInStatusController.view.onFinish();
                    return;
                }
                return;
        }
    }
}
