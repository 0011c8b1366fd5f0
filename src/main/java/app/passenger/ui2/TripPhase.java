/*
 * Four trip phases; the same names sit at ordinals 1 to 4 of TripScreenStep, so ordinals differ
 * between the two enums.
 */
package app.passenger.ui2;

public enum TripPhase {
    COMPLETING_PREVIOUS_ORDER,
    STARTED,
    ARRIVED,
    TRANSFERRING
}
