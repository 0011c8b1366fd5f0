package app.cards.selection;

import app.payment3.CardBrand;
import app.payment3.EntityId;

/**
 * What a payment screen reads of the card chosen to pay with (a card list row's value): whether
 * the card asks for its CVV, the account to pay with, the card's id and its brand.
 */
public abstract class CardSelection {
    public boolean cvvRequired;
    /** The payment account the payment goes to. */
    public EntityId walletId;
    /** The card's payment gateway, whose add-account config (its public key) encrypts the CVV. */
    public EntityId cardId;
    public CardBrand cardType;
}
