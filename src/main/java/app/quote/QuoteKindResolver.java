package app.quote;

/**
 * Gives a quote's currency kind for the currency of an amount. The wallet's currency list and the
 * message currency list name the same currencies, so the kind is looked up by name.
 */
public final class QuoteKindResolver {

    private QuoteKindResolver() {
    }

    /** Returns null for a null currency. */
    public static app.payment2.Currency2 resolve(app.payment3.Currency2 currency) {
        if (currency == null) {
            return null;
        }
        return app.payment2.Currency2.valueOf(currency.name());
    }
}
