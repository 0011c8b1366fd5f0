package app.currency;

import java.util.List;

/**
 * Receives the currencies that a currency request answered with.
 */
public interface CurrencyCallback {
    void onCurrencies(List currencies);
}
