/*
 * Three fare estimate kinds, each carrying a fixed integer code from 0 to 2.
 */
package app.messages;

public enum FareEstimateType {
    MINIMUM(0),
    ESTIMATED(1),
    FIXED_ESTIMATED(2);

    public final int code;

    FareEstimateType(int code) {
        this.code = code;
    }
}
