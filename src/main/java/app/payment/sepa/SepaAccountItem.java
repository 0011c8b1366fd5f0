package app.payment.sepa;

import app.core.io.Entity;
import app.payment.card.CardData;
import app.payment3.DocumentType;

/**
 * A stored PIX account as the account lists hold it: its card data, the holder's full name and
 * document number, and, for the account edit screen, the document type, email and phone.
 */
public final class SepaAccountItem extends Entity {
    public final String fullName;
    public final String document;
    /** The document number again, under the name the account edit screen reads it by. */
    public final String dniValue;
    public final DocumentType dniType;
    public final String email;
    /** The holder's phone number, in international form. */
    public final String phone;
    /** The account's card data (the entity's card), under the name the account screens read it by. */
    public final Object details;

    public SepaAccountItem(final CardData card, final String fullName, final String document) {
        this(card, fullName, document, null, null, null);
    }

    public SepaAccountItem(final CardData card, final String fullName, final String document, final DocumentType dniType,
                           final String email, final String phone) {
        super(card);
        this.fullName = fullName;
        this.document = document;
        this.dniValue = document;
        this.dniType = dniType;
        this.email = email;
        this.phone = phone;
        this.details = this.card;
    }
}
