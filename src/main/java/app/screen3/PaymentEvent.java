/*
 * Ten constants, from EXIT to START_DELIVERY_ORDER; inserting one shifts all later ordinals.
 */
package app.screen3;

public enum PaymentEvent {
    EXIT,
    OPEN_WALLET,
    TOP_UP_WALLET,
    CHOOSE_TIME,
    ADD_CARD,
    CREATE_ORDER,
    SET_DESTINATION_PLACE,
    PROCESS_LOCATION_SERVICES_RESULT,
    LOCATION_POLICY_ACCEPTED,
    START_DELIVERY_ORDER
}
