package app.provider;

/**
 * Booking type.
 */
public enum BookingType {
    /** An instant booking */
    INSTANT_BOOKING,

    /** A pre-booking */
    PRE_BOOKING,
}
