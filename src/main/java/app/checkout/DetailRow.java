package app.checkout;

/**
 * One row of a confirmation's details: a label and its value (the amount, the fee, the payment
 * method).
 */
public final class DetailRow {
    public final String label;
    public final String value;

    public DetailRow(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
