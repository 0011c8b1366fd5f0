package app.card;

import app.tuple.EtaPair;

/**
 * A card's expiry as entered: the month (1 to 12) first and the full year second, as the pair it
 * travels in from the card form.
 */
public final class ExpiryDate extends EtaPair {
    public final Object month;
    public final Object year;

    public ExpiryDate(Object month, Object year) {
        super(month, year);
        this.month = month;
        this.year = year;
    }
}
