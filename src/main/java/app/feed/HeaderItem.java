package app.feed;

import sectionlist.Diffable;

/**
 * Immutable model of a list header.
 */
public final class HeaderItem implements Diffable {

    /**
     * Character of this header.
     */
    public final char character;

    /**
     * Creates an item with given values.
     */
    public HeaderItem(char character) {
        this.character = character;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        // Every header counts as the same item as any other header, so only content comparison tells
        // them apart.
        return other instanceof HeaderItem;
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        // Throws ClassCastException if the other item is not a header.
        HeaderItem header = (HeaderItem) other;
        return character == header.character;
    }

    @Override
    public final Object getPayload() {
        return ListItemType.HEADER;
    }

}
