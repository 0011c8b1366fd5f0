package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * The passenger's payment part of the session: it can load once the phone session holds a user
 * token, so the run waits here until the auth step has signed the passenger in (the host checks
 * its steps again on each state of the session). The host enables it up front when a session is
 * already signed in or signing in.
 */
public final class PaymentStep extends FlowStepBase {

    public PaymentStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "PaymentStep";
    }

    @Override
    public final void onPrepare() {
        if (getPhoneSession().authPermitId != null) {
            complete();
        }
    }
}
