package session;

import app.payment.card.CardData;
import app.core.io.Entity;

/**
 * Key and value pair stored alongside the card data passed to Entity.
 */
public final class TaggedEntry extends Entity {

    public final String key;
    public final String value;

    /** The account as the top-up screen shows it (payment.flow.PaymentPresenter 13, a text): the value, a Fawry account's mobile number. */
    public final String info;

    public TaggedEntry(final CardData card, final String key, final String value) {
        super(card);
        this.key = key;
        this.value = value;
        this.info = value;
    }
}
