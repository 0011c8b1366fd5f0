/*
 * A countdown state whose resend state is a ResendCodeState of the same kind. Kinds 0 and 1 pass
 * the presenter as it is, and any other kind casts it to ChangeEmailStep.
 */
package app.login.verification;

import app.checkout.ChangeEmailStep;
import app.core2.TaggedWrapper;

public final class ResendAfterDelayState extends CountdownState {
    public final int kind3;
    public final VerificationPresenter presenter4;

    public ResendAfterDelayState(VerificationPresenter presenter, long retryAt, int kind) {
        super(presenter, retryAt);
        this.kind3 = kind;
        this.presenter4 = presenter;
    }

    @Override
    public final TaggedWrapper createResendState() {
        switch (this.kind3) {
            case 0:
                return new ResendCodeState(this.presenter4, 0);
            case 1:
                return new ResendCodeState(this.presenter4, 1);
            default:
                // A presenter passed with a kind other than 0 or 1 must be a ChangeEmailStep, or
                // the cast throws ClassCastException.
                return new ResendCodeState((ChangeEmailStep) this.presenter4, 2);
        }
    }
}
