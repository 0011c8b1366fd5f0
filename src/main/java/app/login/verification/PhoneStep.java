package app.login.verification;

import app.checkout.PickerScreen;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.phone.CodeRepository;
import app.support.RegionPhoneCode;

/**
 * The sign-in step that takes the phone number: its form's selected phone code (the device's
 * country at first) and the country picker it opens, which starts on that code.
 */
public final class PhoneStep {
    public final PassengerAddCreditCardController flow;
    public final CodeRepository countries;
    public final Form form = new Form();
    public PickerScreen picker;

    public PhoneStep(PassengerAddCreditCardController flow) {
        this.flow = flow;
        this.countries = flow.processor.getNotifier();
        this.form.selection = this.countries.getDefaultCountry();
    }

    /** The phone form's state: the phone code the number is entered under. */
    public static final class Form {
        public RegionPhoneCode selection;
    }
}
