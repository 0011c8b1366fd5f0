/*
 * A flow step that decides whether the add-card screen is needed and, if it is, opens it through
 * the controller's registry. shouldSkip weighs the controller's processing flag, the brand's
 * credit-card sign-up level and whether a saved card matches the default gateway. onPrepare builds
 * the deferred screen and routes its outcome to CreditCardStepHandler branches, which advance the
 * flow or disable the previous step.
 */
package app.passenger.creditcard;

import app.consumers.ConsumerAdapter;

import app.orderview.DeferredValueSupplier;

import app.login.verification.FlowStepBase;

import app.messages.BrandConfig;
import app.messages.RequirementLevel;

import app.session2.DismissHandler;

import app.trip.data.TripRepository;

public final class CreditCardStep extends FlowStepBase {
    public final PassengerAddCreditCardController controller;
    /**
     * Handler branch 0 sets its screenShown flag once the screen is created.
     */
    public final TripRepository navigator;

    /**
     * The second controller goes to the base class constructor and the first is kept as
     * controller; the controller builds this step with itself in both slots.
     */
    public CreditCardStep(PassengerAddCreditCardController passengerAddCreditCardController, PassengerAddCreditCardController passengerAddCreditCardController2, TripRepository tripRepository) {
        super(passengerAddCreditCardController2);
        this.controller = passengerAddCreditCardController;
        this.navigator = tripRepository;
    }

    @Override
    public final String describe() {
        return "CreditCardStep";
    }

    @Override
    public final boolean shouldSkip() {
        boolean isProcessing = ((PassengerAddCreditCardController) this.host).isProcessing;
        PassengerAddCreditCardController passengerAddCreditCardController = (PassengerAddCreditCardController) this.host;
        // Skip by default. The step runs only when the controller is not processing, the brand
        // does not hide card sign-up, and no saved card matches the default gateway. Example:
        // processing false, a level other than HIDDEN and no match give false, so the screen is
        // shown.
        boolean skip = true;
        if (!isProcessing) {
            BrandConfig brandConfig = (BrandConfig) passengerAddCreditCardController.appState().pendingMsg;
            if (brandConfig.creditCardSignUp != RequirementLevel.HIDDEN && !((PassengerAddCreditCardController) this.host).isCurrentCardSelected()) {
                skip = false;
            }
        }
        PassengerAddCreditCardController passengerAddCreditCardController2 = this.controller;
        // The skip result is stored on the controller and read back from it as the return value.
        passengerAddCreditCardController2.isStepVisible = skip;
        return passengerAddCreditCardController2.isStepVisible;
    }

    @Override
    public final void onPrepare() {
        // When checkCondition fails, nothing is created or subscribed.
        if (!checkCondition()) {
            return;
        }
        DeferredValueSupplier stepCallback = new DeferredValueSupplier(this, 5);
        ConsumerAdapter consumerAdapter = new ConsumerAdapter(this, 3);
        PassengerAddCreditCardController passengerAddCreditCardController = (PassengerAddCreditCardController) this.host;
        // On success the screenShown flag is set first (handler 0), then handler 1 advances the
        // flow. An error reaches handler 2, which disables the previous step, and the
        // DismissHandler is passed as the last callback.
        passengerAddCreditCardController.controllerRegistry.createDeferred(passengerAddCreditCardController, stepCallback, consumerAdapter)
                .doOnSuccess(new CreditCardStepHandler(this, 0))
                .subscribe(new CreditCardStepHandler(this, 1), new CreditCardStepHandler(this, 2), new DismissHandler(this, 28));
    }
}
