package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * Marks the end of the sign-in part of the flow: it traces the session the passenger signed in
 * with and lets the run go on to the company and user steps.
 */
public final class SummaryStep extends FlowStepBase {

    public SummaryStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "SummaryStep";
    }

    @Override
    public final void onPrepare() {
        // Passes once the session has signed in and is ready (the loading step's completed).
        if (this.host.loadingStep.completed) {
            logEvent("signedIn", getPhoneSession().profileId, getPhoneSession().state2);
            complete();
        }
    }
}
