package places;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.ui.screen.AppState;
import ui.ScreenModel;

/**
 * The favourite places list: its title, the list of places and its empty view. FlowScreenBinder
 * (kind 1) sets the sub-presenters after construction; the exit button is the toolbar's back
 * button.
 */
public final class PlacesScreen extends ScreenModel {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public ScreenPresenterFactory addPlaceButton;
    public SubSimplePresenter titleView;
    public AppState placesList;
    public ViewPresenter emptyView;

    public PlacesScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
