package formatting;

import app.mapping.CashAccountMapper;
import app.payment3.MessageRegistry;

/**
 * The native Apple Pay account mapper as the session bindings build it, from the message registry;
 * the payment service provider hands it to the account manager as its cash account mapper.
 */
public final class Formatter extends CashAccountMapper {
    public Formatter(final MessageRegistry registry) {
        super(registry);
    }
}
