package triplist;

import app.trips.IndexedFunction;

import app.headers.Item;

import sectionlist.Diffable;

/**
 * The section a group of trip rows belongs to on the trips screen: 1 the active trips, 2 the past
 * trips (TripListPresenter.showTrips keys each section's rows by it). Its title row shows the
 * screen texts' title for the active trips and their subtitle for the past ones (Item's kind).
 */
public final class ItemKind extends Item {
    public final int section;

    public ItemKind(int section) {
        super(section == 1 ? Kind.TITLE : Kind.SUBTITLE);
        this.section = section;
    }

    /** A section's title row (its view type) is the same while the section's kind is. */
    @Override
    public Object getPayload() {
        return IndexedFunction.HEADER;
    }

    @Override
    public boolean isSameItem(Diffable other) {
        return equals(other);
    }

    @Override
    public boolean isSameContent(Diffable other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemKind && ((ItemKind) other).section == section;
    }

    @Override
    public int hashCode() {
        return section;
    }

    @Override
    public String toString() {
        return "ItemKind(section=" + section + ")";
    }
}
