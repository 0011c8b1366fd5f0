/*
 * Shows progress while this state is current, sending SHOW_PROGRESS true in finish and false in
 * release. When code entry is reported disabled, it moves the presenter to nextState, and the
 * presenter runs this state's release before nextState's finish.
 */
package app.login.verification;

import app.core2.TaggedWrapper;
import app.verification.model.PhoneVerificationEvent;

public final class ProgressState extends TaggedWrapper {
    public final VerificationPresenter presenter;
    public final TaggedWrapper nextState;

    public ProgressState(VerificationPresenter presenter, TaggedWrapper nextState) {
        super(presenter, 20);
        this.presenter = presenter;
        this.nextState = nextState;
    }

    @Override
    public final void release() {
        PhoneVerificationEvent event = PhoneVerificationEvent.SHOW_PROGRESS;
        Boolean value = Boolean.FALSE;
        this.presenter.sendEvent(event, value);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Only false triggers the move. True, as sent by notifyCodeComplete on subscribe or on a
        // complete code, leaves progress showing.
        if (!enabled) {
            this.presenter.setState(this.nextState);
        }

    }

    @Override
    public final void finish() {
        PhoneVerificationEvent event = PhoneVerificationEvent.SHOW_PROGRESS;
        Boolean value = Boolean.TRUE;
        this.presenter.sendEvent(event, value);
    }
}
