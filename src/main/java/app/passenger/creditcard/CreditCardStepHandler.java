/*
 * One Consumer class serves as several callbacks of CreditCardStep's add-card subscription, chosen
 * by the branch index: 0 marks the screen shown, 1 advances the flow, and any other value handles
 * an error.
 */
package app.passenger.creditcard;

import app.observers.TransitionType;

import io.reactivex.rxjava3.functions.Consumer;

public final class CreditCardStepHandler implements Consumer {
    public final int branch;
    public final CreditCardStep step;

    public CreditCardStepHandler(CreditCardStep creditCardStep, int i) {
        this.branch = i;
        this.step = creditCardStep;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        // Branches other than 0 and 1 cast the argument to Throwable, so they may only be used as
        // error callbacks.
        switch (this.branch) {
            case 0:
                CreditCardStep creditCardStep = this.step;
                creditCardStep.navigator.screenShown = true;
                return;
            case 1:
                CreditCardStep creditCardStep2 = this.step;
                creditCardStep2.host.layoutDirection = TransitionType.RIGHT_TO_LEFT;
                // As the user step: the add-card screen's result comes before it leaves the registry.
                creditCardStep2.proceed();
                return;
            default:
                Throwable th = (Throwable) obj;
                CreditCardStep creditCardStep3 = this.step;
                creditCardStep3.logger.error("Error on show PassengerAddCreditCardController.", th);
                // After a failure the transition runs the other way and the previous step is
                // disabled.
                creditCardStep3.host.layoutDirection = TransitionType.LEFT_TO_RIGHT;
                creditCardStep3.previousStep().disable();
                return;
        }
    }
}
