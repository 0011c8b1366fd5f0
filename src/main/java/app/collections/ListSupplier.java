package app.collections;

import java.util.Comparator;

import app.sorting.Comparators;

/**
 * Comparator chosen by kind. Kind 11 orders the select payment method screen's rows as the order
 * payment screen does (app.sorting.Comparators kind 10): by method type, then by card label.
 */
public final class ListSupplier implements Comparator {
    public final int kind;

    public ListSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 11:
                return new Comparators(10).compare(a, b);
            default:
                throw new IllegalStateException("Unknown comparator kind " + this.kind);
        }
    }
}
