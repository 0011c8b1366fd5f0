/*
 * Immutable snapshot of the add-card form: the constructor stores each of its twenty arguments
 * unchanged in the final field of the same name, with no checks or defaults, so a null text stays
 * null.
 */
package app.state3;

import app.support.RegionPhoneCode;

/**
 * What the add-card form shows of the cardholder: the card's number, expiry and CVV, and each
 * further field with whether the card's gateways ask for it.
 */
public final class CardholderInfo {
    public final ContactData cardData;
    /**
     * These three flags are separate from the per-field Required flags that follow; each is passed
     * on its own and nothing here ties a shown flag to a required one.
     */
    public final boolean cardholderNameShown;
    public final boolean documentShown;
    public final boolean addressShown;
    public final String cardholderName;
    /**
     * payUEnabled is the only flag not paired with a value; it sits between the cardholder name
     * and the email.
     */
    public final boolean payUEnabled;
    /**
     * From email on, each value is followed by its own Required flag, and the constructor takes
     * them in this same alternating order, so a value and its flag are adjacent arguments.
     */
    public final String email;
    public final boolean emailRequired;
    public final String documentNumber;
    public final boolean documentNumberRequired;
    public final RegionPhoneCode phoneCode;
    public final boolean phoneCodeRequired;
    public final String city;
    public final boolean cityRequired;
    public final String streetAddress;
    public final boolean streetAddressRequired;
    public final String payerName;
    public final boolean payerNameRequired;
    public final String phoneNumber;
    public final boolean phoneNumberRequired;

    public CardholderInfo(ContactData cardData, boolean cardholderNameShown, boolean documentShown, boolean addressShown,
                          String cardholderName, boolean payUEnabled, String email, boolean emailRequired,
                          String documentNumber, boolean documentNumberRequired, RegionPhoneCode phoneCode,
                          boolean phoneCodeRequired, String city, boolean cityRequired, String streetAddress,
                          boolean streetAddressRequired, String payerName, boolean payerNameRequired,
                          String phoneNumber, boolean phoneNumberRequired) {
        this.cardData = cardData;
        this.cardholderNameShown = cardholderNameShown;
        this.documentShown = documentShown;
        this.addressShown = addressShown;
        this.cardholderName = cardholderName;
        this.payUEnabled = payUEnabled;
        this.email = email;
        this.emailRequired = emailRequired;
        this.documentNumber = documentNumber;
        this.documentNumberRequired = documentNumberRequired;
        this.phoneCode = phoneCode;
        this.phoneCodeRequired = phoneCodeRequired;
        this.city = city;
        this.cityRequired = cityRequired;
        this.streetAddress = streetAddress;
        this.streetAddressRequired = streetAddressRequired;
        this.payerName = payerName;
        this.payerNameRequired = payerNameRequired;
        this.phoneNumber = phoneNumber;
        this.phoneNumberRequired = phoneNumberRequired;
    }
}
