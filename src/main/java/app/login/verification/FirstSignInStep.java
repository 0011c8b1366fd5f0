package app.login.verification;

import app.authentication.ConnectionSession;
import app.authentication.ConnectionState;
import app.checkout.Navigator;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.screen.ScreenSupplier;

/**
 * The first sign-in step (the host's loading step): while it runs, signInFlow holds the progress
 * screen it shows (ScreenSupplier kind 15); ScheduledAction kind 3 cancels that screen and
 * completes the step. update() checks the phone session again: signed in, the step is finished;
 * once no flow run is pending any more it counts as completed, and the company step is passed.
 */
public final class FirstSignInStep extends FlowStepBase {
    public Navigator signInFlow;
    /** A persistent step keeps its progress screen when the flow stops. */
    public boolean persistent;
    /** The phone session is signed in. */
    public boolean finished;
    /** Signed in and no flow run pending (the session is ready, or the company step has finished the flow). */
    public boolean completed;
    /** A flow run is pending; the session's readiness or the company step's finish clears it. */
    public boolean pending = true;

    public FirstSignInStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "FirstSignInStep";
    }

    @Override
    public final void onPrepare() {
        update();
        if (!this.enabled && this.signInFlow == null && checkCondition()) {
            requestCompletable(new ScreenSupplier(this, 15), requestCode -> {
            }).subscribe();
        }
    }

    @Override
    public final void onStop() {
        if (!this.persistent && this.signInFlow != null) {
            this.signInFlow.close();
            this.signInFlow = null;
        }
        super.onStop();
    }

    public final void update() {
        ConnectionSession session = getPhoneSession();
        this.finished = session.authPermitId != null && session.state2 == ConnectionState.SignedIn;
        this.completed = this.finished && !this.pending;
        if (!this.finished) {
            return;
        }
        if (this.signInFlow != null) {
            new ScheduledAction(this, 3).run();
        } else {
            complete();
        }
    }
}
