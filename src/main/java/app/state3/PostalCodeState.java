package app.state3;

/**
 * The postal code field of the add-card form: its value, its label and whether it is required.
 */
public final class PostalCodeState {
    public final String postalCode;
    public final String label;
    public final boolean required;

    public PostalCodeState(String postalCode, String label, boolean required) {
        this.postalCode = postalCode;
        this.label = label;
        this.required = required;
    }
}
