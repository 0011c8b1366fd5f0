package places;

import android.widget.TextView;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.ui.screen.AppState;
import app.viewbinding.ViewFactory;
import app.widget.TextViewWidget;
import app.widget.ViewField;
import ui.ScreenModel;

/**
 * The favourite places list: its title, the list of places and its empty view. FlowScreenBinder
 * (kind 1) sets the sub-presenters after construction. As on the edit place screen, the exit
 * button is the navigation bar's left button and its text button adds a place. The toolbar (the navigation bar: its left
 * button shows the toolbar's icon, its title the title), header and footer are found by id name, as PlacesPresenter sets them.
 */
public final class PlacesScreen extends ScreenModel {
    public final ObservablePresenter exitButton = this.routeProvider;
    public final ScreenPresenterFactory addPlaceButton = this.navigator;
    public SubSimplePresenter titleView;
    public AppState placesList;
    public ViewPresenter emptyView;
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> new ViewField((android.view.View) ViewFactory.findView(source, "navigation_title").getParent()));
    public final TextPresenter header = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "places_list_header")));
    public final TextPresenter footer = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "places_list_footer")));

    public PlacesScreen(ViewListenerRegistry registry) {
        super(registry);
    }
}
