package app.booking2;

import android.app.Activity;

import app.payment.card2.PassengerFormViewModel;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewPresenter;
import app.widget.TextViewWidget;

import com.lanviren.taxi.passenger.R;

/**
 * The add-card form's views by what they show, over the presenters the card form's model binds to
 * the add-card activity (each the one whose view the form's events come from: the card number
 * field raises CARD_NUMBER_CHANGED, the country button CHANGE_COUNTRY, and so on). The card
 * section's label has no presenter in the model and is bound here to its own view.
 */
public final class CardFormBinding {
    public final ViewPresenter titleText;
    public final ObservablePresenter closeButton;
    public final ViewPresenter subtitleText;
    public final ViewPresenter cardSectionLabel;
    public final TextFieldPresenter cardNumberField;
    public final TextFieldPresenter cardholderNameField;
    public final TextFieldPresenter expiryField;
    public final TextFieldPresenter cvvField;
    public final TextFieldPresenter postalCodeField;
    public final TextFieldPresenter documentNumberField;
    public final ViewPresenter regionField;
    public final TextFieldPresenter cityField;
    public final TextFieldPresenter streetAddressField;
    public final TextFieldPresenter payerNameField;
    public final TextFieldPresenter emailField;
    public final TextFieldPresenter phoneNumberField;
    public final ViewPresenter addLaterButton;
    /** The button that adds the typed card (it raises ADD_CARD). */
    public final ViewPresenter addButton;
    public final ViewPresenter saveCardSwitch;

    public CardFormBinding(PassengerFormViewModel form) {
        this.titleText = form.titleText;
        this.closeButton = form.routeProvider;
        this.subtitleText = form.subtitleText;
        this.cardSectionLabel = new ViewPresenter(form,
                screen -> new TextViewWidget((Activity) screen, R.id.add_card_section_label));
        this.cardNumberField = form.cardNumberInput;
        this.cardholderNameField = form.cardholderNameInput;
        this.expiryField = form.cardExpiryInput;
        this.cvvField = form.cvvInput;
        this.postalCodeField = form.postalCodeInput;
        this.documentNumberField = form.documentNumberInput;
        this.regionField = form.countryButton;
        this.cityField = form.cityInput;
        this.streetAddressField = form.streetAddressInput;
        this.payerNameField = form.payerNameInput;
        this.emailField = form.emailInput;
        this.phoneNumberField = form.phoneNumberInput;
        this.addLaterButton = form.navigator;
        this.addButton = form.addCardButton;
        this.saveCardSwitch = form.statusField;
    }
}
