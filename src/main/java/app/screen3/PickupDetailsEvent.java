/*
 * Two constants: EXIT at ordinal 0, SUBMIT_PICKUP_DETAILS at 1.
 */
package app.screen3;

public enum PickupDetailsEvent {
    EXIT,
    SUBMIT_PICKUP_DETAILS
}
