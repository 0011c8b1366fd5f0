/*
 * Holds the registration form's sub-presenters as public fields. The constructor leaves them all
 * null. RegistrationPresenter.createModel fills every one before the presenter reads them to
 * subscribe to input or to set values.
 */
package registrationform;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

public final class RegistrationScreen extends ScreenPresenter {
    public TextFieldPresenter dniValueField;
    public SubSimplePresenter titleField;
    public TextFieldPresenter fullNameField;
    public ScreenPresenterFactory continueButton;
    public SubSimplePresenter headerField;
    public TextFieldPresenter nationalNumberField;
    public TextFieldPresenter emailField;
    public AppState documentTypeSelector;
    public SubPresenterFactory documentTypeField;
    public ScreenPresenterFactory regionField;

    public RegistrationScreen(ViewListenerRegistry viewListener) {
        super(viewListener);
    }
}
