package app.di.bindings;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import presenter.BaseScreen;

/**
 * Holds the trip form's field presenters; the fields are public and assigned outside this class,
 * so they are null until wired.
 */
public final class TripFormViewModel extends BaseScreen {

    public ViewPresenter mapField;
    public ScreenPresenterFactory startField;
    public ScreenPresenterFactory originField;
    public TextFieldPresenter notesField;
    public ScreenPresenterFactory dropoffField;
    public SubPresenterFactory paymentField;
    public SubSimplePresenter vehicleField;
    public ScreenPresenterFactory pickupField;
    public ScreenPresenterFactory passengersField;
    public SubPresenterFactory timeField;
    public SubToggleablePresenter ratingField;

    public TripFormViewModel(final ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
