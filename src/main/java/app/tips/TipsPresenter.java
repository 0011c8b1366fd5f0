package app.tips;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Tips screen: the tips list and its buttons. The delegate that builds the screen sets the sub-
 * presenters.
 */
public final class TipsPresenter extends ScreenPresenter {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory closeButton;
    public AppState tipsList;

    public TipsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
