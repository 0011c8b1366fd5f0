package app.mapping;

import app.core.io.Entity;
import app.payment.card.CardItem;
import app.payment2.PaymentAccount;

/**
 * Maps a stored card account (BY_CARD) to the card item the card list shows: its display name above
 * the gateway's name.
 */
public final class BankAccountMapper extends Entity {
    public BankAccountMapper(final Object registry) {
        super(registry);
    }

    public final CardItem map(final PaymentAccount account) {
        return new CardItem(AccountCards.cardData(account), account.displayName, account.paymentGatewayName);
    }
}
