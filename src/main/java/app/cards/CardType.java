/*
 * Single tag returned as the diff payload of every card row.
 */
package app.cards;

public enum  CardType {
    CREDIT_CARD;

    private CardType() {}
}
