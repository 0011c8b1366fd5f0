package app.tariffs;

import java.util.NoSuchElementException;

/**
 * Picks the tariff an order draft goes with (Dispatcher kind 6): a draft with no amount, when no
 * tariff is required and the tariff has no options, ends with {@link #NO_TARIFF}.
 */
public class TariffController {
    public static final NoSuchElementException NO_TARIFF = new NoSuchElementException("No tariff for the order draft");

    /** Whether the order needs a tariff even when the draft has no amount. */
    public boolean required;

    public TariffController(boolean required) {
        this.required = required;
    }
}
