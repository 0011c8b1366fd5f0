package errors;

import java.util.function.Supplier;

/**
 * Supplies the error of an empty choice; kind 1: none of the offered verification types is
 * supported.
 */
public final class ErrorSuppliers implements Supplier<RuntimeException> {
    public final int kind;
    public final Object value;

    public ErrorSuppliers(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public RuntimeException get() {
        return new IllegalStateException("No supported verification type in " + value);
    }
}
