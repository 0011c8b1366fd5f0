/*
 * Two pricing modes whose codes start at 1, not 0.
 */
package app.payment2;

public enum PricingMode {
    PRECISE(1),
    HOURLY(2);

    public final int code;

    PricingMode(int code) {
        this.code = code;
    }
}
