package app.menu;

import app.ui.screen.AppState;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Menu screen: its title and the menu list. The delegate that builds the screen sets the sub-
 * presenters; the exit button is the navigation bar's route button (its back arrow), the exit of the
 * first commit's screens (AccountPresenter, OrderDetailPresenter).
 */
public final class MenuPresenter extends ScreenPresenter {
    public final ObservablePresenter exitButton = this.routeProvider;
    public SubSimplePresenter titleText;
    public AppState menuList;

    public MenuPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
