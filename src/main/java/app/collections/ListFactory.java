package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Makes lists: fixed ones from arrays, and a new empty list for each key when used as the
 * mapping function of Map.computeIfAbsent.
 */
public final class ListFactory implements Function {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    /**
     * A read-only list of the elements, in array order.
     */
    public static List listOf(Object[] elements) {
        return Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }

    @Override
    public Object apply(Object key) {
        return new ArrayList<>();
    }
}
