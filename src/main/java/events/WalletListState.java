package events;

import java.util.Collection;
import java.util.Set;

/**
 * The wallets the wallet selection lists, the keys of the pinned ones, and whether the
 * placeholder row for adding a wallet ends the list.
 */
public final class WalletListState {
    public final Collection wallets;
    public final Set pinnedKeys;
    public final boolean showPlaceholder;

    public WalletListState(Collection wallets, Set pinnedKeys, boolean showPlaceholder) {
        this.wallets = wallets;
        this.pinnedKeys = pinnedKeys;
        this.showPlaceholder = showPlaceholder;
    }
}
