package app.share;

import app.settings.SettingsFunctions;
import app.ui.screen.IconButtonState;
import app.ui.screen.ListState;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Screen state of the share screen (CardsPresenter mode 1): its toolbar, the error and info labels
 * under the entered value, and the primary and secondary lists; the labels and lists stay null
 * until the mode 1 branch of createViewState assigns them.
 */
public final class ShareScreenState extends ScreenPresenter {
    public final IconButtonState toolbar;
    public SubSimplePresenter errorLabel;
    public SubSimplePresenter infoLabel;
    public ListState primaryListener;
    public ListState secondaryListener;

    public ShareScreenState(ViewListenerRegistry registry) {
        super(registry);
        this.toolbar = new IconButtonState(this, new SettingsFunctions(23));
    }
}
