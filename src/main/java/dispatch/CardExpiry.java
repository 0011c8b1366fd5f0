package dispatch;

/**
 * A card's expiry month and year, as handed to an ExpiryCallback.
 */
public final class CardExpiry {
    public final int month;
    public final int year;

    public CardExpiry(int month, int year) {
        this.month = month;
        this.year = year;
    }
}
