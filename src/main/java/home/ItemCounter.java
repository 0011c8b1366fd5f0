package home;

/**
 * A counter the order screen keeps as its reverse geocoder's, built before onStart (kind 11).
 */
public final class ItemCounter {
    public final int kind;

    public ItemCounter(int kind) {
        this.kind = kind;
    }
}
