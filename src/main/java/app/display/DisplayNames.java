package app.display;

import app.adapters.ServiceItemBinder;
import app.items.ServiceItem;
import app.messages.FareEstimateType;
import app.payment3.Money;

import java.util.Locale;

/**
 * Texts the service class rows build: a service's name from its type, and its price line.
 */
public final class DisplayNames {
    private DisplayNames() {
    }

    /** The type's name in words, e.g. BLACK_CAR gives "Black car". */
    public static String serviceName(Object type, ServiceItem.Region region) {
        if (type == null) {
            return null;
        }
        String words = type.toString().replace('_', ' ').toLowerCase(Locale.ROOT);
        return words.isEmpty() ? words : Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** A fixed price as it is; an estimated one marked as an estimate by the texts. */
    public static String priceText(Money price, Object priceType, ServiceItemBinder.Texts texts,
            ServiceItemBinder.ValueFormatter formatter) {
        String amount = formatter.formatMoney(price, true);
        if (amount == null) {
            return null;
        }
        return priceType == FareEstimateType.ESTIMATED || priceType == FareEstimateType.MINIMUM
                ? texts.estimatedPrice(amount) : amount;
    }
}
