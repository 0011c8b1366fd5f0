/*
 * Holds every RowType constant as a Kotlin EnumEntries list, built once when the class loads.
 */
package app.presentation3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import ui.rows.RowType;

public abstract class EnumValues {
    public static final EnumEntries allValues = EnumEntriesKt.enumEntries(RowType.values());
}
