package app.presentation2;

import app.ui.screen.ImageBinding;
import app.ui.screen.ObservablePresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;

import presenter.ScreenPresenter;

/**
 * Screen model for the profile form; SettingsPresenter.createInteractor fills every field before
 * the screen is used. The phone and the emergency phone each come as a region button, the
 * region's metadata and the national number field.
 */
public final class ScreenComponents extends ScreenPresenter {

    /** The referral code input. */
    public TextFieldPresenter presenter;

    /** The save button. */
    public SubSimplePresenter cardState;

    /** The avatar image and the button that adds or changes the photo. */
    public ObservablePresenter contactState;
    public ScreenPresenterFactory firstInput;

    /** The phone: region button, region metadata and national number. */
    public ScreenPresenterFactory secondInput;
    public SubPresenterFactory sessionState;
    public TextFieldPresenter topUpState;

    /** The name and e-mail inputs. */
    public TextFieldPresenter transactionState;
    public TextFieldPresenter detailsState;

    /** The emergency phone: region button, region metadata and national number. */
    public ScreenPresenterFactory thirdInput;
    public SubPresenterFactory statusState;
    public TextFieldPresenter loadState;

    public ViewPresenter navigator4;

    /** The delete-account and logout buttons. */
    public ScreenPresenterFactory fourthInput;
    public ScreenPresenterFactory fifthInput;

    /** The images the screen hands back (SET_IMAGE). */
    public ImageBinding listState;

    public ScreenComponents(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
