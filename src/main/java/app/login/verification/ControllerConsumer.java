package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The sign-in flow host's subscriptions while it is started: kind 1 takes each brand config the
 * session publishes (the credit card and demo steps read it), kind 2 the session turning logged
 * in (the loading step checks the session again). Either way the host runs its steps again.
 */
public final class ControllerConsumer implements Consumer {
    public final PassengerAddCreditCardController host;
    public final int kind;

    public ControllerConsumer(PassengerAddCreditCardController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1:
                this.host.stepList.runSteps();
                return;
            case 2:
                // The session is ready (logged in): nothing is pending for the flow any more.
                this.host.loadingStep.pending = false;
                this.host.loadingStep.update();
                this.host.stepList.runSteps();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
