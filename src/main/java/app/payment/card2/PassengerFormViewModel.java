package app.payment.card2;

import app.ui.screen.BoundProperty;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import presenter.ScreenPresenter;

/**
 * Holds card payment form presenters; fields are public and set elsewhere, null until wired.
 */
public final class PassengerFormViewModel extends ScreenPresenter {

    public ScreenPresenterFactory promoField;

    public ScreenPresenterFactory fareField;
    public ViewPresenter routeField;
    public SubPresenterFactory paymentField;
    public TextFieldPresenter streetAddressInput;

    public TextFieldPresenter payerNameInput;
    public SubPresenterFactory dateField;
    public TextFieldPresenter cityInput;
    public SubToggleablePresenter statusField;
    public TextFieldPresenter cardExpiryInput;
    public ScreenPresenterFactory ratingField;
    public ScreenPresenterFactory vehicleField;
    public SubSimplePresenter pickupInput;
    public TextFieldPresenter cardNumberInput;
    public TextFieldPresenter nameField;
    public TextFieldPresenter phoneNumberInput;
    public TextFieldPresenter cvvInput;
    public TextFieldPresenter emailInput;
    public TextFieldPresenter postalCodeInput;
    public TextFieldPresenter documentNumberInput;
    public SubSimplePresenter notesField;

    public BoundProperty requestField;

    public PassengerFormViewModel(ViewListenerRegistry services) {
        super(services);
    }
}
