package app.cards;

import app.payment3.CardBrand;

/**
 * Icon keys of payment cards.
 */
public final class PaymentFormatter {
    private PaymentFormatter() {
    }

    /**
     * The icon key of a card brand, such as "CARD_VISA"; an unknown brand gets the generic card
     * icon.
     */
    public static String formatCard(CardBrand brand) {
        if (brand == null) {
            return "CARD_UNKNOWN";
        }
        return "CARD_" + brand.name();
    }
}
