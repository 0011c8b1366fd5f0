package app.taxi.order;

import app.core.io.Entity;
import app.payment.card.CardData;

public final class OrderDetails extends Entity {
    /**
     * Text fields are final and set once, alongside the card data passed to Entity.
     */
    public final String title;
    public final String subtitle;
    public final String message;
    public final String actionLabel;
    /** The message again (a mobile money account's phone number), under the name the top-up screen reads it by. */
    public final String number;

    public OrderDetails(CardData cardData, String title, String subtitle, String message, String actionLabel) {
        super(cardData);
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.actionLabel = actionLabel;
        this.number = message;
    }
}
