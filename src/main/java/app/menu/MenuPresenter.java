package app.menu;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Menu screen: its title and the menu list. The delegate that builds the screen sets the sub-
 * presenters; the exit button is the toolbar's back button.
 */
public final class MenuPresenter extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter titleText;
    public AppState menuList;

    public MenuPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
