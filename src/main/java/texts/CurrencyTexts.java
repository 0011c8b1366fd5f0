package texts;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Currency symbols the texts offer (RideSession.currencies), in order: first the currency of the device's locale (the
 * default a wallet without accounts is labelled with), then the others the platform knows.
 */
public final class CurrencyTexts {

    public String symbol(int index) {
        List<String> symbols = new ArrayList<>();
        Locale locale = Locale.getDefault();
        Currency own = locale.getCountry().isEmpty() ? null : Currency.getInstance(locale);
        if (own != null) {
            symbols.add(own.getSymbol(locale));
        }
        for (Currency currency : Currency.getAvailableCurrencies()) {
            if (currency != own) {
                symbols.add(currency.getSymbol(locale));
            }
        }
        return symbols.get(index);
    }
}
