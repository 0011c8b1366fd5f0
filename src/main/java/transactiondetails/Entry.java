package transactiondetails;

/**
 * A row of the transaction details: its row type (1 amount, 2 and 3 times, 4 total) and value.
 */
public final class Entry {
    public final int type;
    public final Object value;

    public Entry(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
