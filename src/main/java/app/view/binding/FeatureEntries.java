package app.view.binding;

import app.feed.ListItemType;

public abstract class FeatureEntries {
    /**
     * Built once when the class loads, from ListItemType.values().
     */
    public static final enums.EntryList entries = validation.RequestValidator.entriesOf(ListItemType.values());
}
