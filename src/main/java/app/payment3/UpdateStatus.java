/*
 * Six update states, each with a fixed int value from 0 to 5 in declaration order.
 */
package app.payment3;

public enum UpdateStatus {
    LATEST(0),
    OUTDATED(1),
    UPDATE_AVAILABLE(2),
    JUST_UPDATED(3),
    UNKNOWN(4),
    DISABLED(5);

    public final int value;

    UpdateStatus(int value) {
        this.value = value;
    }
}
