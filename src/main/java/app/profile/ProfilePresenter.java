package app.profile;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Profile screen: the list of profile items. The delegate that builds the screen sets the list;
 * the exit button is the toolbar's back button.
 */
public final class ProfilePresenter extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public ItemListPresenter itemsList;

    public ProfilePresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
