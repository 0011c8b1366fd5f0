package app.core.io;

import java.util.List;

/**
 * Sum of the fee amounts that matched, in minor units, and the fee values that made it up.
 */
public final class CollectedTotal {
    public final long total;
    public final List values;

    public CollectedTotal(long total, List values) {
        this.total = total;
        this.values = values;
    }
}
