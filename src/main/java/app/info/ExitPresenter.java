package app.info;

import app.ui.screen.IconButtonState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;
import presenter.ViewAccessor;

/**
 * Screen that only shows a message and leaves through its back button. The delegate that builds
 * the screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class ExitPresenter extends ScreenPresenter {
    /** The toolbar's navigation view, as the info screen (ScreenVariant mode 0) sets its icon and description. */
    public final IconButtonState toolbar = new IconButtonState(this, new ViewAccessor(1));
    /** The toolbar's clicks: it is the view's last click listener. */
    public final IconButtonState exitButton = this.toolbar;
    public SubSimplePresenter messageText;
    /** The message view's text, as the info screen sets it; built over the message view with messageText. */
    public TextPresenter infoLabel;

    public ExitPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
