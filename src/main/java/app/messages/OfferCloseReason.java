/*
 * Names six reasons for which an offer may be closed.
 */
package app.messages;

public enum OfferCloseReason {
    OFFER_WIN,
    ANOTHER_WIN,
    ORDER_CANCELLED,
    DRIVER_REJECTED,
    UNASSIGNED_BY_DISPATCHER,
    ORDER_HAS_CHANGED;
}
