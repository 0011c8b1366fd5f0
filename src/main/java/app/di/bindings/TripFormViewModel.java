/*
 * Holds the presenters for a trip form and a transaction details screen, on top of
 * TransactionView. The constructor assigns only backButton. Every other field is public and stays
 * null until outside code sets it; for example, SessionProvider fills the trip fields on a
 * ScreenFeature's interactor. Callers must not read a field before it has been assigned.
 */
package app.di.bindings;

import app.passenger.ui2.ValueExtractor;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import presenter.BaseScreen;
import widgets.BackButtonPresenter;

public final class TripFormViewModel extends transactionview.TransactionView {

    /**
     * SessionProvider disables this field, along with passengersField, when it builds the trip
     * form.
     */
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

    /** The transaction details screen's back button (the activity's back button binding). */
    public final BackButtonPresenter backButton;
    /** The transaction details screen's title, rows and comment, assigned by ScreenFeature mode 5. */
    public ToggleablePresenter titleText;
    /**
     * Like titleText, these stay null until ScreenFeature or other outside code assigns them.
     */
    public ItemListPresenter items;
    public ToggleablePresenter commentLabel;
    public ToggleablePresenter comment;

    public TripFormViewModel(final ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
        // Runs after the superclass constructor, so the button presenter is handed a fully
        // constructed base view together with its value extractor.
        this.backButton = new BackButtonPresenter(this, new ValueExtractor(24));
    }
}
