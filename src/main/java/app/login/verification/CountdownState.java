/*
 * A state that shows when the code may be requested again and posts retryAction to the presenter's
 * mainHandler for that moment. finish runs when the presenter enters this state and release when
 * it leaves it, so leaving removes the pending action. Subclasses supply the following state
 * through createResendState.
 */
package app.login.verification;

import app.core2.TaggedWrapper;
import app.verification.model.PhoneVerificationEvent;

public abstract class CountdownState extends TaggedWrapper {
    public final VerificationPresenter presenter;
    public final long retryAt;
    public final ScheduledAction retryAction = new ScheduledAction(this, 5);

    public CountdownState(VerificationPresenter presenter, long retryAt) {
        super(presenter, 20);
        this.presenter = presenter;
        this.retryAt = retryAt;
    }

    @Override
    public final void release() {
        this.presenter.mainHandler.removeCallbacks(this.retryAction);
    }

    @Override
    public final void finish() {
        PhoneVerificationEvent event = PhoneVerificationEvent.SHOW_RETRY_AT;
        Long value = this.retryAt;
        VerificationPresenter presenter = this.presenter;
        presenter.sendEvent(event, value);
        // The delay is retryAt minus the clock's offset time. For example, retryAt 70000 with an
        // offset time of 40000 posts the action 30000 ms later.
        long nextTime = this.retryAt - presenter.clock.getOffsetTimeMillis();
        presenter.mainHandler.postDelayed(this.retryAction, nextTime);
    }

    public abstract TaggedWrapper createResendState();
}
