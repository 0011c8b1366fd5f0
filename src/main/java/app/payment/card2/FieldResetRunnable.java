/*
 * A Runnable that clears one text field's hint on the card form. It reads the owner's interactor
 * at run time, casts it to PassengerFormViewModel and calls updateHint(null) on one input
 * presenter. The index fixed at construction picks the field: 0 is the cardholder name, 1 postal
 * code, 2 email, 3 document number, 4 city, 5 street address, 6 payer name. Any other value,
 * negative ones included, picks the phone number.
 */
package app.payment.card2;

/**
 * Runnable that clears one form field's hint, chosen by index; any index above 6 clears phoneNumberInput.
 */
public final class FieldResetRunnable implements Runnable {
    public final int index;
    /**
     * Only the presenter reference is held. Its interactor is looked up on each run, not at
     * construction.
     */
    public final CardPaymentPresenter owner;

    public FieldResetRunnable(CardPaymentPresenter owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                // Because the lookup happens here, the hint is cleared on whatever view model the
                // presenter holds when the task executes. An interactor of another type throws
                // ClassCastException.
                PassengerFormViewModel target = (PassengerFormViewModel) this.owner.interactor;
                target.cardholderNameInput.updateHint(null);
                return;
            case 1:
                PassengerFormViewModel target2 = (PassengerFormViewModel) this.owner.interactor;
                target2.postalCodeInput.updateHint(null);
                return;
            case 2:
                PassengerFormViewModel target3 = (PassengerFormViewModel) this.owner.interactor;
                target3.emailInput.updateHint(null);
                return;
            case 3:
                PassengerFormViewModel target4 = (PassengerFormViewModel) this.owner.interactor;
                target4.documentNumberInput.updateHint(null);
                return;
            case 4:
                PassengerFormViewModel target5 = (PassengerFormViewModel) this.owner.interactor;
                target5.cityInput.updateHint(null);
                return;
            case 5:
                PassengerFormViewModel target6 = (PassengerFormViewModel) this.owner.interactor;
                target6.streetAddressInput.updateHint(null);
                return;
            case 6:
                PassengerFormViewModel target7 = (PassengerFormViewModel) this.owner.interactor;
                target7.payerNameInput.updateHint(null);
                return;
            default:
                PassengerFormViewModel target8 = (PassengerFormViewModel) this.owner.interactor;
                target8.phoneNumberInput.updateHint(null);
        }
    }
}
