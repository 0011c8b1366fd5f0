package app.booking;

import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TimedPresenter;
import app.ui.screen.ViewListenerRegistry;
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

    public PaymentSettingsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
