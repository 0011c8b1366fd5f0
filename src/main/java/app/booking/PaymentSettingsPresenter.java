package app.booking;

import android.app.Activity;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.TimedPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.widget.TextViewWidget;

import com.lanviren.taxi.passenger.R;

import presenter.ScreenPresenter;

/**
 * Booking time screen: the buttons, the time picker and its texts. The delegate that builds the
 * screen sets the sub-presenters; the pre-order texts come with PreorderView.
 */
public final class PaymentSettingsPresenter extends app.ui.preorder.PreorderView {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory closeButton;
    public ScreenPresenterFactory bookNowButton;
    public ScreenPresenterFactory bookButton;
    public TimedPresenter timePicker;
    public SubSimplePresenter commentText;
    public SubSimplePresenter infoText;
    /** The title and subtitle views' texts, as the preorder screen sets them; built with commentText and infoText. */
    public TextPresenter titleLabel;
    public TextPresenter subtitleLabel;
    /** The toolbar's title (the navigation bar's), the action text and the local time hint, as the preorder screen sets them. */
    public final TextPresenter toolbar = new TextPresenter(this, activity -> new TextViewWidget((Activity) activity, R.id.navigation_title));
    public final TextPresenter actionLabel = new TextPresenter(this, activity -> new TextViewWidget((Activity) activity, R.id.activity_pickup_time_action));
    public final TextPresenter hintLabel = new TextPresenter(this, activity -> new TextViewWidget((Activity) activity, R.id.activity_pickup_time_hint));

    public PaymentSettingsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
