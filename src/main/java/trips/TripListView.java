package trips;

import android.app.Activity;

import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.widget.ViewWidget;

import com.lanviren.taxi.passenger.R;

import screens.ToolbarScreen;

import widgets.PagedList;
import widgets.ToggleView;

/**
 * Screen model of the trip list (WalletSelectionPresenter's default variant): the trips page by
 * page, the empty state and the search toggle.
 */
public final class TripListView extends ToolbarScreen {

    public PagedList tripList;

    public ToggleView emptyState;

    /** The progress shown while a page of trips loads, on the pull-to-refresh area. */
    public final ToggleView searchToggle = new ToggleView(this, activity -> new ViewWidget((Activity) activity, R.id.activity_passenger_trips_refresh));

    /** The trips list again, under the name the trip list presenter sets its row action and binder by; set with it. */
    public PagedList list;

    /** The pull-to-refresh area, which the trip list presenter turns off. */
    public final ViewPresenter refreshLayout = new ViewPresenter(this, activity -> new ViewWidget((Activity) activity, R.id.activity_passenger_trips_refresh));

    public TripListView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
