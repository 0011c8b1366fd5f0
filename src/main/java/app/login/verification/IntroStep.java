package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * The flow's intro step, where the terms are taken: a passenger with a user token has taken them
 * already and passes; a new one takes them on the sign-up screen of the auth step that follows,
 * so the step lets the run go on to it. Disabling the account step disables this one too.
 */
public final class IntroStep extends FlowStepBase {

    public IntroStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "IntroStep";
    }

    @Override
    public final boolean shouldSkip() {
        return getPhoneSession().authPermitId != null;
    }

    @Override
    public final void onPrepare() {
        complete();
    }
}
