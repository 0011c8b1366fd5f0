package app.dialog;

import java.util.Set;
import java.util.function.Predicate;

/**
 * Tests membership in a set. Kinds 0 and 1 pass items the set does not hold (keys dropped from
 * a newer set); kind 2 passes items the set holds.
 */
public final class SetFilter implements Predicate {

    public final Set set;
    public final int kind;

    public SetFilter(Set set, int kind) {
        this.set = set;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        switch (kind) {
            case 0:
            case 1:
                return !set.contains(item);
            default:
                return set.contains(item);
        }
    }
}
