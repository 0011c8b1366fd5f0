package sharelayout;

import app.format.ViewAccessorFunction;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.TextPresenter;
import app.ui.screen.ToolbarPresenter;
import app.ui.screen.ViewListenerRegistry;
import app.viewbinding.ViewFactory;
import app.widget.ViewField;
import app.widgets.ButtonView;

import presenter.BaseScreen;

/**
 * The referral share screen's model (share.ShareView): its toolbar, the description and the share
 * button, found by id name in the referrals screen's layout; the passenger's referrals, one row each, and
 * the label shown while there are none (CustomerReferralsActivity's own parts, ViewAccessorFunction 17 and 16).
 */
public final class ShareBinding extends BaseScreen {
    public final ToolbarPresenter toolbar = new ToolbarPresenter(this, source -> new ViewField(ViewFactory.findView(source, "referrals_toolbar")));
    public final TextPresenter description = new TextPresenter(this, source -> new app.widget.TextViewWidget((android.widget.TextView) ViewFactory.findView(source, "referrals_description")));
    public final ButtonView shareButton = new ButtonView(this, source -> new ViewField(ViewFactory.findView(source, "referrals_share_button")));

    public final TextPresenter emptyLabel = new TextPresenter(this, new ViewAccessorFunction(16));
    public final ItemListPresenter rows = new ItemListPresenter(this, new ViewAccessorFunction(17));

    public ShareBinding(ViewListenerRegistry registry) {
        super(registry);
    }
}
