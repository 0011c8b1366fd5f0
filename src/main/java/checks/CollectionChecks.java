package checks;

import java.util.Collection;

/**
 * Size checks on collections; a null collection counts as empty.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    /** True when the collection holds exactly one element. */
    public static boolean isSingle(Collection collection) {
        return collection != null && collection.size() == 1;
    }
}
