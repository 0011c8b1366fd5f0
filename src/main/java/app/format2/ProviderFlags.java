/*
 * Reads a list of payment account infos once, storing each in configs by gateway id and setting
 * per-field requirement flags. Every flag starts false and, once true, stays true, so each flag
 * ends up telling whether any PAY_GATE entry requires that field. payUEnabled is the exception:
 * any PAYU entry sets it, as does a PAY_GATE entry that requires a name.
 */
package app.format2;

import java.util.HashMap;
import java.util.List;

import app.payment2.ApiAddPaymentAccountInfo;
import app.payment2.PayGateAddPaymentAccountInfo;
import app.payment2.PaymentGateway;

/**
 * Config flags for payments.
 */
public final class ProviderFlags {

    /**
     * Raw map from paymentGatewayId to its info; a later entry with the same id replaces the
     * earlier one.
     */
    public final HashMap configs = new HashMap<>();
    public boolean payUEnabled;
    public boolean cardNumberRequired;
    public boolean expirationDateRequired;
    public boolean cvvRequired;
    public boolean emailRequired;
    public boolean dniRequired;
    public boolean postalCodeRequired;
    public boolean countryRequired;
    public boolean cityRequired;
    public boolean streetAddress1Required;
    public boolean payerNameRequired;
    public boolean phoneNumberRequired;

    /**
     * A flag is set once any account info of the matching gateway requires it.
     */
    public ProviderFlags(List<ApiAddPaymentAccountInfo> data) {
        // An empty list leaves configs empty and every flag false; a null list throws
        // NullPointerException.
        for (ApiAddPaymentAccountInfo info : data) {
            configs.put(info.paymentGatewayId, info);
            // The cast runs only after the gateway test passes, so each PAY_GATE entry must be a
            // PayGateAddPaymentAccountInfo or a ClassCastException follows; a PAYU entry sets the
            // flag without any cast.
            if (!payUEnabled && (info.paymentGateway == PaymentGateway.PAYU || (info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).nameRequired))) {
                this.payUEnabled = true;
            }
            // The leading negated flag test skips the cast and read once the flag is already true;
            // each check below does the same for one field.
            if (!cardNumberRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).cardNumberRequired) {
                cardNumberRequired = true;
            }
            if (!expirationDateRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).expirationDateRequired) {
                expirationDateRequired = true;
            }
            if (!cvvRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).cvvRequired) {
                cvvRequired = true;
            }
            if (!emailRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).emailRequired) {
                emailRequired = true;
            }
            if (!dniRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).dniRequired) {
                dniRequired = true;
            }
            if (!postalCodeRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).postalCodeRequired) {
                postalCodeRequired = true;
            }
            if (!countryRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).countryRequired) {
                countryRequired = true;
            }
            if (!cityRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).cityRequired) {
                cityRequired = true;
            }
            if (!streetAddress1Required && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).streetAddress1Required) {
                streetAddress1Required = true;
            }
            if (!payerNameRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).payerNameRequired) {
                payerNameRequired = true;
            }
            if (!phoneNumberRequired && info.paymentGateway == PaymentGateway.PAY_GATE && ((PayGateAddPaymentAccountInfo) info).phoneNumberRequired) {
                phoneNumberRequired = true;
            }
        }
    }
}
