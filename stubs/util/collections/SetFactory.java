// Stand-in for the Kotlin stdlib's setOf as a compiled helper (library internals under a rewritten name): a read-only set of the given elements.
package util.collections;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetFactory {
    private SetFactory() {
    }

    /** The elements as an unmodifiable set that keeps their order. */
    public static Set of(Object[] elements) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(elements)));
    }
}
