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
 * The profile screen's presenters (SettingsPresenter mode 0), each assigned after construction:
 * the referral code field, the save button, the avatar image and its caption, the text fields and
 * buttons of the profile form, and the avatar picker.
 */
public final class ScreenComponents extends ScreenPresenter {
    public TextFieldPresenter presenter;
    public SubSimplePresenter cardState;
    public ObservablePresenter contactState;
    public ScreenPresenterFactory firstInput;
    public ScreenPresenterFactory secondInput;
    public SubPresenterFactory sessionState;
    public TextFieldPresenter topUpState;
    public TextFieldPresenter transactionState;
    public TextFieldPresenter detailsState;
    public ScreenPresenterFactory thirdInput;
    public SubPresenterFactory statusState;
    public TextFieldPresenter loadState;
    public ViewPresenter navigator4;
    public ScreenPresenterFactory fourthInput;
    public ScreenPresenterFactory fifthInput;
    public ImageBinding listState;

    public ScreenComponents(ViewListenerRegistry registry) {
        super(registry);
    }
}
