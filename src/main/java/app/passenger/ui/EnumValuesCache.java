/*
 * Holds FareItemType's entries as EnumEntries, built once on class load.
 */
package app.passenger.ui;

import app.fare.FareItemType;

public abstract class EnumValuesCache {
    public static final kotlin.enums.EnumEntries fareItemTypes = kotlin.enums.EnumEntriesKt.enumEntries(FareItemType.values());
}
