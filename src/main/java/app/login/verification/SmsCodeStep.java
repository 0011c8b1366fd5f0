package app.login.verification;

import app.checkout.PickerScreen;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.phone.CodeRepository;
import app.support.RegionPhoneCode;

/**
 * The sign-in step that takes the SMS code: the phone code the code was sent under, and the
 * phone code picker it opens to change it, which starts on that code.
 */
public final class SmsCodeStep {
    public final PassengerAddCreditCardController flow;
    public final CodeRepository codes;
    public RegionPhoneCode selection;
    public PickerScreen picker;

    public SmsCodeStep(PassengerAddCreditCardController flow, RegionPhoneCode selection) {
        this.flow = flow;
        this.codes = flow.processor.getNotifier();
        this.selection = selection;
    }
}
