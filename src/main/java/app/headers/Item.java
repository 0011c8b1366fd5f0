package app.headers;

import app.reset.SharedInstance;

import sectionlist.Diffable;

/**
 * A header row of a list: the row shows the screen texts' title or their subtitle, as its kind says
 * (MultiFunction's visit binds it); the trips screen's section titles are such rows (ItemKind).
 */
public class Item implements Diffable {

    public enum Kind {
        TITLE,
        SUBTITLE
    }

    public final Kind kind;

    public Item(Kind kind) {
        this.kind = kind;
    }

    @Override
    public Object getPayload() {
        return SharedInstance.INSTANCE;
    }

    @Override
    public boolean isSameItem(Diffable other) {
        return other instanceof Item && this.kind == ((Item) other).kind;
    }

    @Override
    public boolean isSameContent(Diffable other) {
        return isSameItem(other);
    }
}
