package app.login.verification;

import app.authentication.DeferredTaskAction;
import app.passenger.creditcard.PassengerAddCreditCardController;

import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Sign-in is complete: the step starts the host's session (DeferredTaskAction kind 8 subscribes
 * the processor's start) and lets the run go on.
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
        try {
            new DeferredTaskAction(this, 8).run();
        } catch (Throwable error) {
            throw Exceptions.propagate(error);
        }
        complete();
    }
}
