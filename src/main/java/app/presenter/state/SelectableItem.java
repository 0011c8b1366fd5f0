/*
 * Wraps a MerchantOption with a mutable selected flag that starts false. Callers change the flag
 * in place. toString appends " - selected" only while it is true.
 */
package app.presenter.state;

import app.messages.MerchantOption;

public final class SelectableItem {
    public final MerchantOption item;
    public boolean selected;

    public SelectableItem(MerchantOption item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return item + (selected ? " - selected" : "");
    }
}
