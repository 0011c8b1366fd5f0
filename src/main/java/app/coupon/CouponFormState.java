package app.coupon;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Coupon screen: its title, the code field and the activate button. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class CouponFormState extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter titleText;
    public TextFieldPresenter codeField;
    public ScreenPresenterFactory activateButton;

    public CouponFormState(ViewListenerRegistry registry) {
        super(registry);
    }
}
