package app.options;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Options screen: the options list and its buttons. The delegate that builds the screen sets the
 * sub-presenters.
 */
public final class OptionsPresenter extends ScreenPresenter {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory deselectAllButton;
    public ScreenPresenterFactory doneButton;
    public AppState optionsList;

    public OptionsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
