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
    /** The header's back and close buttons, and the description above the field (the referral screen sets them). */
    public app.ui.screen.HeaderPresenter header;
    public app.ui.screen.ViewPresenter description;
    /** The header's top-left button: a close cross or a back arrow, with its accessibility label. */
    public app.ui.screen.IconButtonPresenter cardsState;
    /** Fires when the search should run again (a result came back). */
    public final signals.ChangeSignal signal = new signals.ChangeSignal();

    public SearchHolder(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }

}
