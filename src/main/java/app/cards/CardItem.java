/*
 * Turns one CardState into an immutable list row for sectionlist diffing. Identity is the card id
 * alone, while content equality covers the display fields copied out of the state when the row is
 * built.
 */
package app.cards;

import java.util.Objects;

import app.payment3.CardBrand;
import app.state3.CardState;
import sectionlist.Diffable;

public final class CardItem implements Diffable {
    public final String cardId;
    public final CardBrand brand;
    public final String number;
    public final String holderName;
    public final boolean isDefault;
    public final boolean isSaved;
    public final boolean isVerified;
    public final boolean isExpired;
    public final boolean isPreferred;
    /** The card's data the row was built from. */
    public final CardState data;

    /**
     * Each field is read once from data, which must be non-null. isVerified is the negation of
     * data.missing, so a state with missing false yields a verified row. Later changes to data's
     * fields are not reflected in these copies.
     */
    public CardItem(CardState data) {
        super();
        this.data = data;
        this.cardId = data.id;
        this.brand = data.brand;
        this.number = data.title;
        this.holderName = data.subtitle;
        this.isDefault = data.isDefault;
        this.isSaved = data.contained;
        this.isVerified = !data.missing;
        this.isExpired = data.expired;
        this.isPreferred = data.empty;
    }

    /**
     * Every row returns the same CREDIT_CARD constant, whatever its data holds.
     */
    @Override
    public Object getPayload() {
        return CardType.CREDIT_CARD;
    }

    /**
     * isDefault is compared, so a change in it alone counts as changed content.
     */
    @Override
    public boolean isSameContent(Diffable other) {
        if (other instanceof CardItem) {
            CardItem item = (CardItem) other;
            // Eight derived fields are compared; cardId and data are left out, so two rows with
            // different ids but equal fields count as the same content. Any non-CardItem gives
            // false.
            return this.isPreferred == item.isPreferred && this.isExpired == item.isExpired
                    && this.isDefault == item.isDefault
                    && Objects.equals(this.holderName, item.holderName) && Objects.equals(this.number, item.number)
                    && this.brand == item.brand && this.isVerified == item.isVerified && this.isSaved == item.isSaved;
        } else {
            return false;
        }
    }

    @Override
    public boolean isSameItem(Diffable other) {
        if (other instanceof CardItem) {
            // Objects.equals makes two rows with null ids the same item.
            return Objects.equals(this.cardId, ((CardItem) other).cardId);
        } else {
            return false;
        }
    }
}
