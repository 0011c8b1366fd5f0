package app.items;

import java.util.Objects;

import sectionlist.Diffable;

/**
 * A wallet row with a title, a subtitle, an optional highlight and an action button that may be
 * hidden.
 */
public final class WalletEntryItem implements WalletListItem {
    public final String title;
    public final String subtitle;
    public final boolean highlighted;
    public final boolean actionVisible;

    public WalletEntryItem(String title, String subtitle, boolean highlighted, boolean actionVisible) {
        this.title = title;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
        this.actionVisible = actionVisible;
    }

    @Override
    public final Object getPayload() {
        return WalletType.WALLET;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        return other instanceof WalletEntryItem
               && Objects.equals(this.title, ((WalletEntryItem) other).title);
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        return other instanceof WalletEntryItem
               && Objects.equals(this.subtitle, ((WalletEntryItem) other).subtitle)
               && this.highlighted == ((WalletEntryItem) other).highlighted
               && this.actionVisible == ((WalletEntryItem) other).actionVisible;
    }
}
