package app.passenger.ui2;

import sectionlist.DiffableItem;

/**
 * Tip list row; equality is split between the selection flag and the numeric value.
 */
public final class TipsItemData extends DiffableItem {
    public final boolean selected;
    public final double value;

    public TipsItemData(double value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    @Override
    public final boolean compareItem(DiffableItem diffableItem) {
        // The same item is recognised by its value, not by its selected flag, so a selection
        // change counts as a content change of the same item.
        return this.value == ((TipsItemData) diffableItem).value;
    }

    @Override
    public final boolean compareContent(DiffableItem diffableItem) {
        // Exact double comparison; for example, 0.1 and 0.1 are the same, but computed near-equal
        // values are not. The selected flag is part of the content.
        return this.value == ((TipsItemData) diffableItem).value
                && this.selected == ((TipsItemData) diffableItem).selected;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TipsItemData{value=");
        sb.append(this.value);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append('}');
        return sb.toString();
    }
}
