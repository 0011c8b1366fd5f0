/*
 * A state that enables the try-again control while it is current and disables it on leaving.
 * Editing the code or calling stop moves the presenter to nextState, and stop also runs the
 * optional onSuccess after the move.
 */
package app.login.verification;

import app.core2.TaggedWrapper;
import app.tasks.TaskAction;
import app.verification.model.PhoneVerificationEvent;

public final class TryAgainState extends TaggedWrapper {
    public final VerificationPresenter presenter;
    public final Runnable onSuccess;
    public final TaggedWrapper nextState;

    public TryAgainState(VerificationPresenter presenter, TaskAction onSuccess, TaggedWrapper nextState) {
        super(presenter, 20);
        this.presenter = presenter;
        this.onSuccess = onSuccess;
        this.nextState = nextState;
    }

    @Override
    public final void release() {
        PhoneVerificationEvent event = PhoneVerificationEvent.ENABLE_TRY_AGAIN;
        Boolean value = Boolean.FALSE;
        this.presenter.sendEvent(event, value);
    }

    @Override
    public final void onCodeChanged() {
        this.presenter.setState(this.nextState);
    }

    @Override
    public final void stop() {
        // The state changes before onSuccess runs, so this state's release has already disabled
        // try-again by the time onSuccess starts.
        this.presenter.setState(this.nextState);
        Runnable onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public final void finish() {
        PhoneVerificationEvent event = PhoneVerificationEvent.ENABLE_TRY_AGAIN;
        Boolean value = Boolean.TRUE;
        this.presenter.sendEvent(event, value);
    }
}
