package app.coupon;

import app.passenger.mapping.SelectorFunction;
import app.ui.screen.IconButtonState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.TextFieldPresenter;
import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;
import presenter.ViewAccessor;
import signals.ChangeSignal;

/**
 * Coupon screen: its title, the code field and the activate button. The delegate that builds the
 * screen sets the sub-presenters; the exit button is the toolbar's back button.
 */
public final class CouponFormState extends ScreenPresenter {
    public final ScreenPresenterFactory exitButton = this.navigator;
    public SubSimplePresenter titleText;
    public TextFieldPresenter codeField;
    public ScreenPresenterFactory activateButton;
    /** The toolbar's navigation view again, as the coupon presenter sets its icon and title. */
    public final IconButtonState titleBar = new IconButtonState(this, new ViewAccessor(1));
    /** The description view, as the coupon presenter shows its empty-state text there. */
    public final ScreenPresenterFactory statusView = new ScreenPresenterFactory(this, new SelectorFunction(23));

    /** Tells its subscribers that the coupon form changed (DispatchConsumer kind 5). */
    public final ChangeSignal changes = new ChangeSignal();

    public CouponFormState(ViewListenerRegistry registry) {
        super(registry);
    }

    /**
     * The description view is titleText's too (ScreenDelegate 12, which sets it no text), whose
     * attach pushes its empty text and state; statusView stays the last to attach, so the view
     * shows the coupon presenter's text and state.
     */
    @Override
    public void addListener(ViewLifecycle listener) {
        super.addListener(listener);
        if (statusView != null && listener != statusView) {
            removeListener(statusView);
            super.addListener(statusView);
        }
    }
}
