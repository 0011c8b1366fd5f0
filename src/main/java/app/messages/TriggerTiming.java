package app.messages;

/**
 * Four trigger timings, each carrying a fixed integer code from 0 to 3.
 */
public enum TriggerTiming {
    ALWAYS(0),
    AFTER_STARTED(1),
    AFTER_FINISHED(2),
    AT_MANUAL_PAYMENT(3);

    public final int code;

    TriggerTiming(int code) {
        this.code = code;
    }
}
