package app.headers;

import sectionlist.DiffableItem;

/**
 * A header row of a coupon details list: the row shows the details' title or their subtitle, as its
 * kind says (MultiFunction's visit binds it).
 */
public final class Item extends DiffableItem {

    public enum Kind {
        TITLE,
        SUBTITLE
    }

    public final Kind kind;

    public Item(Kind kind) {
        this.kind = kind;
    }

    @Override
    public final boolean compareItem(DiffableItem other) {
        return other instanceof Item && this.kind == ((Item) other).kind;
    }

    @Override
    public final boolean compareContent(DiffableItem other) {
        return compareItem(other);
    }
}
