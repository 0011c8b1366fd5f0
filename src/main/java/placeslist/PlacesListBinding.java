package placeslist;

import android.widget.TextView;

import app.ui.screen.TextPresenter;
import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;
import app.widget.TextViewWidget;
import app.widget.ViewField;

import listscreen.StyledList;

import presenter.BaseScreen;

/**
 * The saved places screen's model (listscreen.ListScreenView kind 1): its toolbar, header, list
 * and footer, found by id name in the hosting layout.
 */
public final class PlacesListBinding extends BaseScreen {
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> new ViewField(ViewFactory.findView(source, "places_list_toolbar")));
    public final TextPresenter header = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "places_list_header")));
    public final StyledList list = new StyledList(this, source -> new ViewField(ViewFactory.findView(source, "places_list")));
    public final TextPresenter footer = new TextPresenter(this, source -> new TextViewWidget((TextView) ViewFactory.findView(source, "places_list_footer")));

    public PlacesListBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
