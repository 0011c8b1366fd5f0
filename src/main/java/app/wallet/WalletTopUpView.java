package app.wallet;

import android.app.Activity;

import app.places2.PlaceCallback;
import app.ui.screen.ViewListenerRegistry;
import app.ui.screen.ViewPresenter;
import app.widget.ViewField;
import com.lanviren.taxi.passenger.R;
import presenter.BaseScreen;
import screens.ToolbarPresenter;

/**
 * The wallet top-up screen as its presenter fills it: the toolbar's back button and the title,
 * subtitle, details and footer texts of the not-enough-funds screen it opens on (PlaceCallback 23
 * to 26). The top-up screen the delegate builds (app.topup.TopUpPresenter) is this view with its
 * balance, method and buttons.
 */
public class WalletTopUpView extends BaseScreen {
    public ToolbarPresenter navigationButton = new ToolbarPresenter(this, host -> new ViewField((Activity) host, R.id.toolbar));
    public ViewPresenter titleLabel = new ViewPresenter(this, new PlaceCallback(23));
    public ViewPresenter subtitleLabel = new ViewPresenter(this, new PlaceCallback(24));
    public ViewPresenter detailsLabel = new ViewPresenter(this, new PlaceCallback(25));
    public ViewPresenter footerLabel = new ViewPresenter(this, new PlaceCallback(26));

    public WalletTopUpView(ViewListenerRegistry registry) {
        super(registry);
    }
}
