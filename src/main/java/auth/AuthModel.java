package auth;

import app.ui.screen.ObservablePresenter;
import app.ui.screen.SubToggleablePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ToggleablePresenter;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import presenter.BaseScreen;
import widgets.BackButtonPresenter;
import widgets.ImagePresenter;

/**
 * The sign-in screen's state: its buttons, phone number fields and terms agreement, all assigned
 * by ScreenFeature's sign-in mode; the dialog is the screen's own (BaseScreen).
 */
public final class AuthModel extends BaseScreen {
    public BackButtonPresenter backButton;
    public ViewPresenter progressIndicator;
    public ObservablePresenter countryCodeButton;
    public ImagePresenter countryFlag;
    public TextFieldPresenter nationalNumber;
    public SubToggleablePresenter termsAgreement;
    public ToggleablePresenter termsLabel;
    public ObservablePresenter termsButton;
    public ObservablePresenter requestCodeButton;
    public ObservablePresenter companyInfoButton;
    public SubToggleablePresenter internationalNumber;

    public AuthModel(ViewListenerRegistry registry) {
        super(registry);
    }
}
