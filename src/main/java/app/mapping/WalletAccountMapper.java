package app.mapping;

import app.core.io.Entity;
import app.wrapper.ValueHolder;
import app.payment2.PaymentAccount;

/**
 * Maps a stored DANA e-wallet account (BY_DANA_E_WALLET) to the holder of its card data.
 */
public final class WalletAccountMapper extends Entity {
    public WalletAccountMapper(final Object registry) {
        super(registry);
    }

    public final ValueHolder map(final PaymentAccount account) {
        return new ValueHolder(AccountCards.cardData(account));
    }
}
