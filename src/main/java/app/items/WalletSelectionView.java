package app.items;

import app.ui.screen.ButtonPresenter;
import app.ui.screen.ViewListenerRegistry;

import screens.ToolbarScreen;

import widgets.HeaderSection;
import widgets.SelectableList;

/**
 * Screen model of the wallet selection (WalletSelectionPresenter variant 0): the header, the
 * wallets, the actions, the about button and the snackbar.
 */
public final class WalletSelectionView extends ToolbarScreen {

    public ButtonPresenter aboutButton;

    public HeaderSection header;

    public SelectableList walletList;

    public SelectableList actionList;

    public WalletSelectionView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
