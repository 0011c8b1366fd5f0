/*
 * Holds one card's values, all set once by the constructor and read through public final fields.
 */
package app.cards.model;

import java.util.List;

import app.payment3.Money;
import app.payment3.RouteMessage;

public final class CardSnapshot {
    public final Money createdAt;

    public final RouteMessage cardNumber;

    public final List description;
    public final double expirationDate;
    public final boolean isApplicationPay;

    /**
     * The money argument is stored in createdAt, and the list reference is kept as passed, so
     * later changes to that list show through description.
     */
    public CardSnapshot(Money money, RouteMessage cardNumber, boolean isApplicationPay, List description, double expirationDate) {
        this.createdAt = money;
        this.cardNumber = cardNumber;
        this.isApplicationPay = isApplicationPay;
        this.description = description;
        this.expirationDate = expirationDate;
    }
}
