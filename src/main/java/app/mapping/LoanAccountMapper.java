package app.mapping;

import app.core.io.Entity;
import app.util3.WrappedValue;
import app.payment2.PaymentAccount;

/**
 * Maps a stored Zain Cash account (BY_ZAIN_CASH) to the wrapped value holding its card data.
 */
public final class LoanAccountMapper extends Entity {
    public LoanAccountMapper(final Object registry) {
        super(registry);
    }

    public final WrappedValue map(final PaymentAccount account) {
        return new WrappedValue(AccountCards.cardData(account));
    }
}
