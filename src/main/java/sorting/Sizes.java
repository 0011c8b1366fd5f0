package sorting;

import app.support.TaskStep;

import itemlist.ItemComparator;

import model.Item;

/**
 * The orderings of the trip lists (TripListPresenter): kind 1 the past trips, newest first; kind 2
 * the active trips, earliest first; trips of the same time by their ids.
 */
public final class Sizes {
    private Sizes() {
    }

    public static ItemComparator comparator(int kind) {
        if (kind == 1) {
            return new ItemComparator(new TaskStep(kind), (Item first, Item second) -> tieById(Long.compare(second.timeMillis(), first.timeMillis()), first, second));
        }
        return new ItemComparator(new TaskStep(kind), (Item first, Item second) -> tieById(Long.compare(first.timeMillis(), second.timeMillis()), first, second));
    }

    /** Trips of the same time are told apart by their ids, so only an item and itself compare equal. */
    private static int tieById(int byTime, Item first, Item second) {
        return byTime != 0 ? byTime : String.valueOf(first.getId()).compareTo(String.valueOf(second.getId()));
    }
}
