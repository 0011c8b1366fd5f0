package app.cancel;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity;
import screens.ToolbarScreen;

/**
 * Order cancellation screen: its title and the list of reasons. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the screen's navigator, the toolbar its
 * navigation icon (the cross, which closes the screen as the exit button does) and title.
 */
public final class CancelOrderPresenter extends ToolbarScreen {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter titleText;
    public ItemListPresenter reasonsList;
    /** The confirm button, enabled once a reason is picked (ScreenDelegate render 6). */
    public final ViewPresenter confirmView = new ViewPresenter(this, activity -> ((PassengerCancelOrderActivity) activity).confirmButton.getValue());

    public CancelOrderPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
