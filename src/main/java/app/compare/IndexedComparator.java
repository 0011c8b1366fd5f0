package app.compare;

import app.trips.Order;

import java.util.Comparator;

/**
 * Comparators picked by kind. Kind 8 (OrderFlowController.ORDER_COMPARATOR) orders trips by
 * creation time, oldest first, so the trip that started first heads the list; trips created at
 * the same time keep their relative order (List.sort is stable).
 */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            default:
                return Long.compare(((Order) first).createdAt(), ((Order) second).createdAt());
        }
    }
}
