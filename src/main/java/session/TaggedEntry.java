package session;

import app.payment.card.CardData;
import app.core.io.Entity;

/**
 * Key and value pair stored alongside the card data passed to Entity.
 */
public final class TaggedEntry extends Entity {

    public final String key;
    public final String value;

    /** The account as the top-up screen shows it: the card's name and the key (a Fawry account's mobile number). */
    public final app.state3.AccountInfo info;

    public TaggedEntry(final CardData card, final String key, final String value) {
        super(card);
        this.key = key;
        this.value = value;
        this.info = new app.state3.AccountInfo(card != null ? card.displayName : null, key);
    }
}
