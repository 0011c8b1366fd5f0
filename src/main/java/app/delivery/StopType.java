/*
 * Two stop kinds; DESTINATION has ordinal 0.
 */
package app.delivery;

public enum StopType {
    DESTINATION,
    PICKUP
}
