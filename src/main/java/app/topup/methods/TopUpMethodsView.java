package app.topup.methods;

import app.ui.screen.ButtonPresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen model of the list of top-up methods (TopUpFeature variant 4); back and close both leave.
 */
public final class TopUpMethodsView extends ScreenPresenter {

    public ButtonPresenter backButton;

    public ButtonPresenter closeButton;

    public ItemListPresenter methodList;

    public TopUpMethodsView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
