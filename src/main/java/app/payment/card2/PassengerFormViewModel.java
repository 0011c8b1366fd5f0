/*
 * A screen presenter that holds the field presenters of a card and billing form. The constructor
 * only passes the registry on to ScreenPresenter, so every field stays null until outside code
 * assigns it. FieldResetRunnable and FieldUpdateConsumer reach these fields through
 * CardPaymentPresenter's interactor: they clear hints, rewrite the card number and expiry text,
 * and trim the CVV. Those tasks must not run before the input fields they touch have been set.
 */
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

public final class PassengerFormViewModel extends ScreenPresenter {

    public ScreenPresenterFactory countryButton;

    public ScreenPresenterFactory scanCardButton;
    public ViewPresenter routeField;
    public SubPresenterFactory regionFlag;
    public TextFieldPresenter streetAddressInput;

    public TextFieldPresenter payerNameInput;
    public SubPresenterFactory countryFlag;
    public TextFieldPresenter cityInput;
    public SubToggleablePresenter statusField;
    public TextFieldPresenter cardExpiryInput;
    public ScreenPresenterFactory addCardButton;
    public ScreenPresenterFactory regionButton;
    public SubSimplePresenter titleText;
    /**
     * FieldUpdateConsumer overwrites this field's text with the output of
     * CardFormatter.formatCardNumber.
     */
    public TextFieldPresenter cardNumberInput;
    public TextFieldPresenter cardholderNameInput;
    public TextFieldPresenter phoneNumberInput;
    /**
     * FieldUpdateConsumer reads its text through valueProperty.value and cuts it to the
     * presenter's maxFieldLength when a card brand is detected.
     */
    public TextFieldPresenter cvvInput;
    public TextFieldPresenter emailInput;
    public TextFieldPresenter postalCodeInput;
    public TextFieldPresenter documentNumberInput;
    public SubSimplePresenter subtitleText;

    public BoundProperty cardNumberFocusRequest;

    public PassengerFormViewModel(ViewListenerRegistry services) {
        super(services);
    }
}
