package app.login.verification;

import io.reactivex.rxjava3.functions.Action;

/**
 * Runs when a sign-in step's screen has finished; kind picks what is cleared. Kind 0: the sign-up
 * presenter's code step (set when SwitchSupplier kind 13 opened it) is no longer current.
 */
public final class LoginCompleteAction implements Action {
    public final SignupPresenter presenter;
    public final int kind;

    public LoginCompleteAction(SignupPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.presenter.activeStep = null;
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
