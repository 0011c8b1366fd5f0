package app.mapping;

import app.core.io.Entity;
import java.util.ArrayList;

import app.payment3.ApplePayAccountResponseData;
import app.places.PlaceResults;
import app.payment2.PaymentAccount;

/**
 * Maps a stored native Apple Pay account (BY_NATIVE_APPLE_PAY) to its results: the networks it can
 * charge, then those it can authorize, read from the account's response data. The session
 * bindings build it as formatting.Formatter.
 */
public class CashAccountMapper extends Entity {
    public CashAccountMapper(final Object registry) {
        super(registry);
    }

    public final PlaceResults map(final PaymentAccount account) {
        final ApplePayAccountResponseData data = account.responseData == null ? null
                : (ApplePayAccountResponseData) decode(account.responseData);
        final ArrayList entries = data == null || data.chargableNetworks == null ? new ArrayList() : data.chargableNetworks;
        final ArrayList items = data == null || data.authorizableNetworks == null ? new ArrayList() : data.authorizableNetworks;
        return new PlaceResults(AccountCards.cardData(account), entries, items);
    }
}
