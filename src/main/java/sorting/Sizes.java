package sorting;

import app.support.TaskStep;

import itemlist.ItemComparator;

/**
 * The orders of the trip list's sorted lists, chosen by kind; equal times fall back to the items'
 * ids (TaskStep's tie-break).
 */
public final class Sizes {
    private Sizes() {
    }

    public static ItemComparator comparator(int kind) {
        switch (kind) {
            case 1:
                // Past trips: the newest first.
                return new ItemComparator(new TaskStep(kind), (first, second) -> Long.compare(second.timeMillis(), first.timeMillis()));
            case 2:
                // Active trips: the soonest first.
                return new ItemComparator(new TaskStep(kind), (first, second) -> Long.compare(first.timeMillis(), second.timeMillis()));
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
