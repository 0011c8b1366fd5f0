package app.contact;

import app.ui.screen.BoundProperty;
import app.ui.screen.ButtonPresenter;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.ViewPresenter;
import app.ui.widget.ValuePresenter;

import com.lanviren.taxi.android.presentation.flocash.PaymentAccountDetailsActivity;

import kotlin.Lazy;

import presenter.ScreenPresenter;

/**
 * Screen model of the contact forms (TopUpFeature variants 1 and 2): the phone and email form
 * uses the email, region and phone inputs, the personal data form also the name and surname.
 * Each part is the payment account details screen's part of that index
 * (PaymentAccountViewProvider): the button 0, the phone block's flag 1, country 7 and number 6,
 * the fields 3, 4 and 8 and the title 5.
 */
public final class ContactFormView extends ScreenPresenter {

    /** The toolbar's back navigation (the screen's route provider). */
    public final ObservablePresenter backButton = this.routeProvider;

    public ValuePresenter titleText = new ValuePresenter(this, part(5));

    public TextFieldPresenter nameField = createSubscription(part(4));

    public TextFieldPresenter surnameField = createSubscription(part(8));

    public TextFieldPresenter emailField = createSubscription(part(3));

    /** Shows the chosen region's dialling prefix; a click asks for another region. */
    public ValuePresenter regionButton = new ValuePresenter(this, part(7));

    public TextFieldPresenter phoneNumberField = createSubscription(part(6));

    /** The phone metadata of the chosen region, which the phone number is formatted by (the block's flag). */
    public BoundProperty phoneFormat = new SubPresenterFactory(this, part(1)).channel;

    public ButtonPresenter continueButton = new ButtonPresenter(this, part(0));

    /**
     * The parts under the names the profile screen (app.account.ProfilePresenter) fills them by: the
     * title, the phone and email fields (their labels and input types 4 and 16, as the personal data
     * form gives its phone and email), Continue, and the name and surname, which the phone and email
     * form leaves off.
     */
    public final ViewPresenter title = titleText;
    public final TextFieldPresenter banner = phoneNumberField;
    public final ViewPresenter footer = continueButton;
    public final TextFieldPresenter dialog = emailField;
    public final ViewPresenter toolbar = nameField;
    public final ViewPresenter sidebar = surnameField;

    /** The parts under the names the personal data screen (account.presenter.AccountEditViewModel) fills them by. */
    public final ViewPresenter closeButton = backButton;
    public final TextFieldPresenter phoneInput = phoneNumberField;
    public final ViewPresenter titleView = titleText;
    public final TextFieldPresenter nameInput = nameField;
    public final TextFieldPresenter surnameInput = surnameField;
    public final TextFieldPresenter emailInput = emailField;

    public ContactFormView(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }

    /** The screen's part of that index, as the activity holds it. */
    static java.util.function.Function part(int index) {
        return host -> ((Lazy) ((PaymentAccountDetailsActivity) host).parts[index]).getValue();
    }
}
