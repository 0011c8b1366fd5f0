package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * Waits for the passenger's payment profiles and companies: the run goes on once the phone
 * session holds them (the company step reads them next). The host enables it up front when a
 * session is already signed in or signing in.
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
        if (getPhoneSession().profile != null) {
            complete();
        }
    }
}
