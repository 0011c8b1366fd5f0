package domain;

/**
 * An amount with its unit, such as 12.5 km.
 */
public final class Measure {
    public final double amount;
    public final String unit;

    public Measure(double amount, String unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
