package app.info;

import app.ui.screen.IconButtonState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;
import presenter.ViewAccessor;

/**
 * Screen that only shows a message and leaves through its back button. The delegate that builds
 * the screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class ExitPresenter extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter messageText;
    /** The toolbar's navigation view, as the info screen (ScreenVariant mode 0) sets its icon and description. */
    public final IconButtonState toolbar = new IconButtonState(this, new ViewAccessor(1));
    /** The message again, under the name the info screen sets its text by; set with messageText. */
    public SubSimplePresenter infoLabel;

    public ExitPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
