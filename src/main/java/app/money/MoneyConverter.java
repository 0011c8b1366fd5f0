package app.money;

import app.payment3.Currency2;
import app.payment3.Money;

/**
 * Turns an amount read from the payment gateway messages (app.payment2) into the app's Money: the
 * same minor-unit amount, the currency matched by its wire code.
 */
public final class MoneyConverter {

    private MoneyConverter() {
    }

    /**
     * A card or gateway without a limit gives null, so the caller keeps no minimum.
     */
    public static Money toMoney(app.payment2.Money value) {
        if (value == null) {
            return null;
        }
        return new Money(value.amount, Currency2.fromCode(value.currency.code));
    }
}
