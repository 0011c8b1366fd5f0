/*
 * An Rx action over a SignupPresenter. Kind 0 clears its active step, and any other kind pushes
 * SharedInstance into its event subject, as VerificationPresenter does for action ordinal 1.
 */
package app.login.verification;

import app.reset.SharedInstance;
import io.reactivex.rxjava3.functions.Action;

public final class VerificationActionRunner implements Action {
    public final int kind;
    public final SignupPresenter owner;

    public VerificationActionRunner(SignupPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.activeStep = null;
                return;
            default:
                SignupPresenter presenter = this.owner;
                presenter.eventSubject.onNext(SharedInstance.INSTANCE);
        }

    }
}
