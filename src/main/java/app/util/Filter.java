package app.util;

import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps the items that the given list holds (SlaveRuleLoader mode 1 narrows its slave rules to
 * the incoming list this way).
 */
public final class Filter implements Predicate {
    public final List list;
    public final int kind;

    public Filter(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return list.contains(item);
    }
}
