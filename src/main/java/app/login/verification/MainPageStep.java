package app.login.verification;

import app.passenger.creditcard.PassengerAddCreditCardController;
import app.presentation.CallbackConsumer;
import app.screen.ScreenSupplier;

/**
 * The flow's end: once every step before it has passed, the main page opens as the flow's current
 * step (ScreenSupplier kind 17, CallbackConsumer kind 21) and stays until it closes.
 */
public final class MainPageStep extends FlowStepBase {

    public MainPageStep(PassengerAddCreditCardController host) {
        super(host);
    }

    @Override
    public final String describe() {
        return "MainPageStep";
    }

    @Override
    public final void onPrepare() {
        if (this.host.currentStep == null && checkCondition()) {
            this.host.currentStep = new home.OrderScreen(this.host.registry);
            requestCompletable(new ScreenSupplier(this.host, 17), new CallbackConsumer(this.host, 21))
                    .subscribe(() -> this.host.currentStep = null);
        }
    }

    /** The flow stepping back before the main page closes it. */
    @Override
    public final void onStop() {
        if (this.host.currentStep != null) {
            this.host.currentStep.close();
        }
        super.onStop();
    }
}
