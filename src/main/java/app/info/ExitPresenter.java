package app.info;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Screen that only shows a message and leaves through its back button. The delegate that builds
 * the screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class ExitPresenter extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter messageText;

    public ExitPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
