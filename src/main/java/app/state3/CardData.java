/*
 * Immutable value holder: the constructor copies each of its nine arguments, in declaration order,
 * into a final field, and nothing derives or checks them, so callers must pass them in that order.
 */
package app.state3;

import app.payment3.CardType2;

/**
 * Display data of one saved card, as a card list row reads it.
 */
public final class CardData {
    public final String cardId;
    public final CardType2 brand;
    public final String number;
    public final String holderName;
    public final boolean isDefault;
    public final boolean isSaved;
    public final boolean isVerified;
    public final boolean isExpired;
    public final boolean isPreferred;

    /**
     * Five adjacent booleans: swapped arguments still compile, so match them to the field order.
     */
    public CardData(String cardId, CardType2 brand, String number, String holderName, boolean isDefault,
                    boolean isSaved, boolean isVerified, boolean isExpired, boolean isPreferred) {
        this.cardId = cardId;
        this.brand = brand;
        this.number = number;
        this.holderName = holderName;
        this.isDefault = isDefault;
        this.isSaved = isSaved;
        this.isVerified = isVerified;
        this.isExpired = isExpired;
        this.isPreferred = isPreferred;
    }
}
