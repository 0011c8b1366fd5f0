/*
 * An RxJava Action with two behaviours on the handler's SignupPresenter. Mode 0 dispatches
 * verification ErrorInfo(1), and any other mode hides progress, which undoes
 * SendCodeResultConsumer mode 1.
 */
package app.login.verification;

import io.reactivex.rxjava3.functions.Action;

import errors.ErrorInfo;
import app.checkout.VerificationCodeHandler;
import app.verification.model.PhoneServiceEvent;

public final class VerificationAction implements Action {

    public final int mode;
    public final VerificationCodeHandler presenter;

    public VerificationAction(VerificationCodeHandler presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

        @Override
        public final void run() {
            switch (this.mode) {
                default:
                    ((SignupPresenter) presenter.controller).setProgressVisible(false);
                    return;

                case 0:
                    // Throws NullPointerException if the handler field is null, before the cast.
                    this.presenter.getClass();
                    SignupPresenter controller = (SignupPresenter) this.presenter.controller;
                    var info = new ErrorInfo(1);
                    controller.dispatch(PhoneServiceEvent.SHOW_VERIFICATION_ERROR, info);
            }
        }
}
