/*
 * Declares four slot lengths, from fifteen minutes to one hour.
 */
package app.messages;

public enum TimeSlot {
    FIFTEEN_MINUTES,
    THIRTY_MINUTES,
    FORTY_FIVE_MINUTES,
    HOUR
}
