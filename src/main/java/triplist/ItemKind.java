package triplist;

/**
 * The section a group of trip rows belongs to on the trips screen: 1 the active trips, 2 the past
 * trips (TripListPresenter.showTrips keys each section's rows by it).
 */
public final class ItemKind {
    public final int section;

    public ItemKind(int section) {
        this.section = section;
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
