package amounts;

/**
 * Defaults for amounts typed on the payment screens: amounts travel in minor units (cents), so
 * an amount shows with two decimal places unless its currency says otherwise.
 */
public final class AmountDefaults {
    public static final int precision = 2;

    private AmountDefaults() {
    }
}
