package app.compose;

import app.ui.screen.AppState;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class ComposeState extends ScreenPresenter {

    /**
     * Text field for the message body; set only by the presenter's createInteractor, so it is null
     * until then.
     */
    public TextFieldPresenter composeView;
    public ScreenPresenterFactory sendAction;
    public AppState recipientListView;

    public ComposeState(ViewListenerRegistry view) {
        super(view);
    }
}
