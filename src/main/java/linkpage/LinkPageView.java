package linkpage;

import app.ui.screen.ViewListenerRegistry;

import screens.ToolbarScreen;

import widgets.HeaderSection;
import widgets.SimpleList;

/**
 * Screen model of the link page (WalletSelectionPresenter variant 1): a header and the links.
 */
public final class LinkPageView extends ToolbarScreen {

    public HeaderSection header;

    public SimpleList linkList;

    public LinkPageView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
