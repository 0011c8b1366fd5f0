package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * The step that waits on a sent code; while resendEnabled is set the code may be sent again
 * (DeferredTaskAction kind 9 turns it off and checks the steps once more).
 */
public final class CodeStep extends FlowStepBase {
    public boolean resendEnabled;

    public CodeStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "CodeStep";
    }
}
