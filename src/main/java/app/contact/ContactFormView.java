package app.contact;

import app.ui.screen.BoundProperty;
import app.ui.screen.ButtonPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.widget.ValuePresenter;

import presenter.ScreenPresenter;

/**
 * Screen model of the contact forms (TopUpFeature variants 1 and 2): the phone and email form
 * uses the email, region and phone inputs, the personal data form also the name and surname.
 */
public final class ContactFormView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public ValuePresenter titleText;

    public TextFieldPresenter nameField;

    public TextFieldPresenter surnameField;

    public TextFieldPresenter emailField;

    /** Shows the chosen region's dialling prefix; a click asks for another region. */
    public ValuePresenter regionButton;

    public TextFieldPresenter phoneNumberField;

    /** The phone metadata of the chosen region, which the phone number is formatted by. */
    public BoundProperty phoneFormat;

    public ButtonPresenter continueButton;

    public ContactFormView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
