package app.checkout2;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen presenter that holds a list adapter and a text field presenter; both are public and set
 * after construction.
 */
public final class SearchHolder extends ScreenPresenter {
    public ScreenPresenterFactory adapter;
    public TextFieldPresenter presenter;

    public SearchHolder(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }

}
