package app.label;

import java.util.function.Supplier;

/**
 * Supplies a fixed label, such as the name of a running task; kind tells which caller made it.
 */
public final class LabelSupplier implements Supplier<String> {
    public final String label;
    public final int kind;

    public LabelSupplier(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public String get() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
