package sorting;

import app.support.TaskStep;

import itemlist.ItemComparator;

import model.Item;

/**
 * The orderings of the trip lists (TripListPresenter): kind 1 the past trips, newest first; kind 2
 * the active trips, earliest first. Items of the same time are ordered by the comparator's
 * primary step (their ids).
 */
public final class Sizes {
    private Sizes() {
    }

    public static ItemComparator comparator(int kind) {
        if (kind == 1) {
            return new ItemComparator(new TaskStep(kind), (Item first, Item second) -> Long.compare(second.timeMillis(), first.timeMillis()));
        }
        return new ItemComparator(new TaskStep(kind), (Item first, Item second) -> Long.compare(first.timeMillis(), second.timeMillis()));
    }
}
