package app.tasks;

import io.reactivex.rxjava3.functions.BiPredicate;

import java.util.Objects;

/**
 * Tells whether two successive values are the same, so a stream can skip a repeat (kind 29: the
 * nearby search's result lists, CachedAutoComplete; equal lists hold equal places in order).
 */
public final class ComparatorFunction implements BiPredicate {
    public final int kind;

    public ComparatorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object previous, Object next) {
        switch (kind) {
            case 29:
                return Objects.equals(previous, next);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
