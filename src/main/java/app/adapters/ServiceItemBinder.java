package app.adapters;

import app.format.CurrencyAmountFormatter;
import app.format.DurationFormatter;
import app.format.NumberFormatter;
import app.icons.IconResolver;
import app.payment3.Money;
import app.support.IntKey;
import app.util4.MoneyUtils;

/**
 * Binds the service class rows: their texts, formatters and icons.
 */
public final class ServiceItemBinder {
    public final Formatters formatters;
    public final Texts texts;
    public final Icons icons;

    public ServiceItemBinder(Formatters formatters, Texts texts, IconResolver icons) {
        this.formatters = formatters;
        this.texts = texts;
        this.icons = new Icons(icons);
    }

    public final Texts texts() {
        return texts;
    }

    /** The service list's texts. */
    public interface Texts {
        /** "{eta} + {fee}" as the language writes it. */
        String etaWithFee(String eta, String fee);

        /** A price that is an estimate, e.g. "~12". */
        String estimatedPrice(String price);
    }

    public static final class Formatters {
        public final ValueFormatter valueFormatter;
        public final DurationFormatter durationFormatter;

        public Formatters(NumberFormatter numbers, DurationFormatter durationFormatter) {
            this.valueFormatter = new ValueFormatter(new CurrencyAmountFormatter(numbers));
            this.durationFormatter = durationFormatter;
        }

        public final ValueFormatter valueFormatter() {
            return valueFormatter;
        }

        public final DurationFormatter durationFormatter() {
            return durationFormatter;
        }
    }

    /** Writes money amounts (and anything else by its text). */
    public static final class ValueFormatter {
        public final CurrencyAmountFormatter amounts;

        public ValueFormatter(CurrencyAmountFormatter amounts) {
            this.amounts = amounts;
        }

        public final String format(Object value) {
            if (value instanceof Money) {
                return formatMoney((Money) value, true);
            }
            return value != null ? value.toString() : null;
        }

        /** The amount, followed by the currency's name when withCurrency is set. */
        public final String formatMoney(Money money, boolean withCurrency) {
            if (money == null) {
                return null;
            }
            String amount = amounts.formatAmount(MoneyUtils.amountAsDouble(money), money.currency);
            if (!withCurrency || amount == null) {
                return amount;
            }
            String currency = MoneyUtils.currencyCode(money);
            return currency != null ? amount + " " + currency : amount;
        }
    }

    /** The row icons by name; resolve gives the drawable id, or null for an unknown name. */
    public static final class Icons {
        public final IconResolver resolver;

        public Icons(IconResolver resolver) {
            this.resolver = resolver;
        }

        public final Integer resolve(String name) {
            IntKey key = resolver.resolveIcon(name);
            return key != null ? Integer.valueOf(key.value) : null;
        }
    }
}
