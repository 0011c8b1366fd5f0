package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * Sign-in is complete once the loading step has seen the session signed in: the run then goes
 * on to the summary and the account part of the flow.
 */
public final class CompletionStep extends FlowStepBase {

    public CompletionStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "CompletionStep";
    }

    @Override
    public final void onPrepare() {
        if (this.host.loadingStep.finished || this.host.loadingStep.enabled) {
            complete();
        }
    }
}
