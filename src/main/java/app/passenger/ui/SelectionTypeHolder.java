package app.passenger.ui;

import app.trips.IndexedFunction;

/**
 * Built once from every trips list row type when the class loads.
 */
public abstract class SelectionTypeHolder {
    public static final kotlin.enums.EnumEntries<IndexedFunction> selectionTypes = kotlin.enums.EnumEntriesKt.enumEntries(IndexedFunction.values());
}
