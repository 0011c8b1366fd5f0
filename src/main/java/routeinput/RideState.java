/*
 * Holds the field presenters of the route input screen. RideScreenPresenter.createInteractor
 * assigns them; before that, all four are null.
 */
package routeinput;

import app.ui.screen.AppState;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.TextFieldPresenter;

import presenter.ScreenPresenter;

public final class RideState extends ScreenPresenter {
    public TextFieldPresenter destinationField;
    public ScreenPresenterFactory mapField;
    public TextFieldPresenter pickupField;
    public AppState waypointsField;

    public RideState(ViewListenerRegistry host) {
        super(host);
    }
}
