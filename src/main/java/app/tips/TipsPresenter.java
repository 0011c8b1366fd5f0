package app.tips;

import app.ui.screen.TextPresenter;
import app.viewbinding.ViewFactory;

import app.ui.screen.AppState;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.ViewListenerRegistry;
import presenter.ScreenPresenter;

/**
 * Tips screen: the tips list and its buttons. The delegate that builds the screen sets the sub-
 * presenters.
 */
public final class TipsPresenter extends ScreenPresenter {
    public ScreenPresenterFactory exitButton;
    public ScreenPresenterFactory closeButton;
    public AppState tipsList;

    /**
     * The title and the amount as ShareSettingsPresenter binds the default tip screen by hand: the
     * title is found by id name in the screen's layout, the amount is the tips list's pick.
     */
    public final TextPresenter title = new TextPresenter(this, source -> new app.widget.TextViewWidget((android.widget.TextView) ViewFactory.findView(source, "default_tip_title")));
    public final AmountInput amountInput = new AmountInput(this);

    public TipsPresenter(ViewListenerRegistry registry) {
        super(registry);
    }
}
