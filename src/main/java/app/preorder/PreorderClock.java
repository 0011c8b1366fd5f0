package app.preorder;

/**
 * Time source of the preorder picker: the device time, the time that the allowed range counts
 * from, and the pickup region's time zone when it differs from the device's.
 */
public interface PreorderClock {
    long currentTimeMillis();

    long referenceTimeMillis();

    /** Offset of the pickup region's time zone from UTC in millis, or null when it is not known. */
    Long timezoneOffset();

    /** Text telling the passenger that times are shown in the pickup region's local time. */
    String localTimeHint();
}
