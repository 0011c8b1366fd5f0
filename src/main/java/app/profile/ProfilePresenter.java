package app.profile;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import presenter.ScreenPresenter;

/**
 * Profile screen: the list of profile items. The delegate that builds the screen sets the list;
 * the exit button is the navigation bar's route button, its back arrow (the navigation button).
 */
public final class ProfilePresenter extends ScreenPresenter {
    public final ObservablePresenter exitButton = this.routeProvider;
    public ItemListPresenter itemsList;
    /** The list again, under the name the profile presenter (ItemsPresenter) sets its row binder by. */
    public ItemListPresenter itemList;
    /**
     * The toolbar's navigation button and extra button, as the profile presenter fills them: the
     * screen's route button and location control (ScreenPresenter).
     */
    public final ObservablePresenter navigationButton = this.routeProvider;
    public final ViewPresenter extraButton = this.locationLayer;

    public ProfilePresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
