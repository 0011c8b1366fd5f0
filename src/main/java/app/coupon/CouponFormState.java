package app.coupon;

import android.app.Activity;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.widget.TextValueView;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import presenter.ScreenPresenter;
import screens.ToolbarPresenter;

/**
 * Coupon screen: its title, the code field and the activate button. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class CouponFormState extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter titleText;
    public TextFieldPresenter codeField;
    public ScreenPresenterFactory activateButton;

    /** The toolbar (the activity's view with id toolbar): its close icon and its title. */
    public final ToolbarPresenter titleBar = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));
    /** The activation's status text under the code field (the view with id message); hidden until a result arrives. */
    public final ScreenPresenterFactory statusView = new ScreenPresenterFactory(this, host -> new TextValueView((Activity) host, R.id.message));

    public CouponFormState(ViewListenerRegistry registry) {
        super(registry);
    }
}
