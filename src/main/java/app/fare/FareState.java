package app.fare;

/**
 * One fare row: its amount and whether the fare label shows.
 */
public final class FareState {
    public final double amount;
    public final boolean fareVisible;

    public FareState(double amount, boolean fareVisible) {
        this.amount = amount;
        this.fareVisible = fareVisible;
    }
}
