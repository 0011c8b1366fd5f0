package app.login.verification;

import app.checkout.Navigator;
import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * The first sign-in step: while it runs, signInFlow holds the progress screen it shows
 * (ScreenSupplier kind 15); ScheduledAction kind 3 cancels that screen and completes the step.
 */
public final class FirstSignInStep extends FlowStepBase {
    public Navigator signInFlow;

    public FirstSignInStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "FirstSignInStep";
    }
}
