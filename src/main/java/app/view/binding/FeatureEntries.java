/*
 * The ListItemType constants as a Kotlin EnumEntries list, built at class load.
 */
package app.view.binding;

import app.feed.ListItemType;

public abstract class FeatureEntries {
    public static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(ListItemType.values());
}
