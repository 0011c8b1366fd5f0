package app.list;

/**
 * Where an item stands in a sectioned list: its section and its index within that section.
 */
public final class ItemPosition {
    public final int section;
    public final int index;

    public ItemPosition(int section, int index) {
        this.section = section;
        this.index = index;
    }
}
