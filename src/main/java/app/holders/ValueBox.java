package app.holders;

/**
 * Holds one value that a screen reads back later.
 */
public final class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
