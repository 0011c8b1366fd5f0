package app.booking2;

import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;

/**
 * Matches an element of the first list against the element of the second at the same place: kind 1
 * counts them the same when they are equal.
 */
public final class ProfileEventComparator implements BiFunction {
    public final int kind;
    public final List first;
    public final List second;

    public ProfileEventComparator(int kind, List first, List second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object a, Object b) {
        return Boolean.valueOf(Objects.equals(a, b));
    }
}
