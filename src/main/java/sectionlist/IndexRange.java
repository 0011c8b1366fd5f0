package sectionlist;

/**
 * A run of items in one flat list: its first position and how many items it spans.
 */
public final class IndexRange {
    public final int position;

    public final int count;

    public IndexRange(final int position, final int count) {
        this.position = position;
        this.count = count;
    }
}
