package app.wallet;

import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import presenter.ScreenPresenter;
import screens.ToolbarPresenter;

/**
 * The wallet top-up screen as its presenter fills it: the toolbar's back button and the title,
 * subtitle, details and footer texts. The delegate that builds the screen sets the sub-presenters.
 */
public final class WalletTopUpView extends ScreenPresenter {
    public ToolbarPresenter navigationButton;
    public ViewPresenter titleLabel;
    public ViewPresenter subtitleLabel;
    public ViewPresenter detailsLabel;
    public ViewPresenter footerLabel;

    public WalletTopUpView(ViewListenerRegistry registry) {
        super(registry);
    }
}
