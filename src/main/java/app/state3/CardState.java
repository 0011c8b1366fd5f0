package app.state3;

import app.payment3.CardBrand;

/**
 * One saved card as the cards screen shows it: its id, brand and texts, whether it is missing from
 * the stored cards, the default one, the list is empty, it has expired, and whether the stored
 * cards contain it.
 */
public final class CardState {
    public final String id;
    public final CardBrand brand;
    public final String title;
    public final String subtitle;
    public final boolean missing;
    public final boolean isDefault;
    public final boolean empty;
    public final boolean expired;
    public final boolean contained;

    public CardState(String id, CardBrand brand, String title, String subtitle, boolean missing, boolean isDefault,
            boolean empty, boolean expired, boolean contained) {
        this.id = id;
        this.brand = brand;
        this.title = title;
        this.subtitle = subtitle;
        this.missing = missing;
        this.isDefault = isDefault;
        this.empty = empty;
        this.expired = expired;
        this.contained = contained;
    }
}
