package app.items;

import sectionlist.Diffable;

public final class WalletPlaceholderItem implements WalletListItem {
    /** The new wallet's entry kind, which the list gives its own card. */
    @Override
    public final Object getPayload() {
        return WalletType.WALLET_NEW;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        // All placeholders are treated as the same item, so the list never replaces one
        // placeholder with another.
        return other instanceof WalletPlaceholderItem;
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        return other instanceof WalletPlaceholderItem;
    }
}
