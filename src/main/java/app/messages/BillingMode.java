/*
 * Maps two billing modes to codes 1 and 2; fromCode returns null for any other code, such as 0.
 */
package app.messages;

public enum BillingMode {
    PRECISE(1),
    HOURLY(2);
    
    public final int code;

    private BillingMode(int i) {
        this.code = i;
    }

    public static BillingMode fromCode(int i) {
        if (i == 1) {
            return PRECISE;
        }
        if (i != 2) {
            return null;
        }
        return HOURLY;
    }
}
