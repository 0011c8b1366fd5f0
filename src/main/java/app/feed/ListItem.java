/*
 * Models one region row for a diffable list. Each display field is read through a Lazy over an
 * ItemFieldSupplier of matching kind, and the selection flag through a SwitchSupplier given the
 * highlight string. getPayload tags every row as ITEM.
 */
package app.feed;

import app.items.SwitchSupplier;

import app.support.RegionPhoneCode;

import app.util4.Lazy;

import java.util.Objects;

import sectionlist.Diffable;

public final class ListItem implements Diffable {

    public final Lazy selectedLazy;
    public final Lazy titleLazy;

    public final Lazy keyLazy;

    public final Lazy valueLazy;

    public final Lazy idLazy;

    public final Lazy textLazy;
    public final Lazy flagLazy;
    public final RegionPhoneCode source;

    public ListItem(RegionPhoneCode source, String highlight) {
        titleLazy = new Lazy(new ItemFieldSupplier(this, 0));
        keyLazy = new Lazy(new ItemFieldSupplier(this, 1));
        idLazy = new Lazy(new ItemFieldSupplier(this, 2));
        valueLazy = new Lazy(new ItemFieldSupplier(this, 3));
        textLazy = new Lazy(new ItemFieldSupplier(this, 4));
        flagLazy = new Lazy(new ItemFieldSupplier(this, 5));
        this.source = source;
        selectedLazy = new Lazy(new SwitchSupplier(1, this, highlight));
    }

    /**
     * Two rows count as the same item when they show the same region, regardless of selection state.
     */
    @Override
    public final boolean isSameItem(Diffable other) {
        ListItem item = (ListItem) other;
        return Objects.equals(keyLazy.get(), item.keyLazy.get());
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        // Content also compares only the region key, so a change of selection or title alone
        // reports unchanged content.
        ListItem item = (ListItem) other;
        return ((String) keyLazy.get()).equals((String) item.keyLazy.get());
    }

    @Override
    public final Object getPayload() {
        return ListItemType.ITEM;
    }

    public final boolean isSelected() {
        return (Boolean) selectedLazy.get();
    }

}
