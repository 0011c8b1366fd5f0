package app.payment.sepa;

import app.core.io.Entity;
import app.payment.card.CardData;

/**
 * A stored PIX account as the account lists hold it: its card data, the holder's full name and
 * document number.
 */
public final class SepaAccountItem extends Entity {
    public final String fullName;
    public final String document;

    public SepaAccountItem(final CardData card, final String fullName, final String document) {
        super(card);
        this.fullName = fullName;
        this.document = document;
    }
}
