package app.mapping;

import app.core.io.Entity;
import app.wrapper2.ObjectWrapper;
import app.payment2.PaymentAccount;

/**
 * Maps a stored GoPay account (BY_GOPAY) to the wrapper holding its card data.
 */
public final class CardAccountMapper extends Entity {
    public CardAccountMapper(final Object registry) {
        super(registry);
    }

    public final ObjectWrapper map(final PaymentAccount account) {
        return new ObjectWrapper(AccountCards.cardData(account));
    }
}
