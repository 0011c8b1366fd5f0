package cardconfig;

/**
 * Constants of the card configuration.
 */
public final class CardConstants {
    /** The card type used when a card names none. */
    public static final int DEFAULT = 0;

    private CardConstants() {
    }
}
