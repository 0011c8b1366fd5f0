package app.login.verification;

import app.authentication.ConnectionState;
import app.passenger.creditcard.PassengerAddCreditCardController;

/**
 * The last step of the host's flow: it stands enabled while the phone session's last state is an
 * error one (no connection, a server error, a remote disconnect). update() checks that again; the
 * host calls it when the flow finishes and the sign-in step reads whether the run has reached it.
 */
public final class ErrorStep extends FlowStepBase {

    public ErrorStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "ErrorStep";
    }

    public final void update() {
        ConnectionState state = getPhoneSession().state2;
        if (state == ConnectionState.NoConnection || state == ConnectionState.ServerError || state == ConnectionState.RemoteDisconnect) {
            enable();
        } else {
            disable();
        }
    }
}
