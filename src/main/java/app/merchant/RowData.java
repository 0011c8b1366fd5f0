package app.merchant;

import app.messages.MerchantOption;

import sectionlist.DiffableItem;

/**
 * A row of the merchant's contact options: which contact field it shows and whether its check
 * mark is visible.
 */
public final class RowData extends DiffableItem {
    public final MerchantOption option;
    public final boolean visible;

    public RowData(MerchantOption option, boolean visible) {
        this.option = option;
        this.visible = visible;
    }

    @Override
    public final boolean compareItem(DiffableItem other) {
        // Rows are the same entry when they show the same option.
        return other instanceof RowData && this.option == ((RowData) other).option;
    }

    @Override
    public final boolean compareContent(DiffableItem other) {
        RowData row = (RowData) other;
        return this.option == row.option && this.visible == row.visible;
    }
}
