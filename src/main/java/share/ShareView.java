package share;

import android.view.View;

import app.items.ItemListRenderer;
import app.passenger.ui.IconButtonViewHolder;
import app.presenter.state.AppInfoAction;
import app.referral.share.ReferralInfo;
import app.referral.share.ReferralShareTask;
import app.ride.RideSession;
import app.screen3.ShareExitEvent;
import app.ui.events.ExitEvent;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collection;

import presenter.BasePresenter;
import sharelayout.ShareBinding;
import texts.TextResources;

/**
 * The referral share screen's view presenter (ShareSettingsPresenter type 0; kind 1): the toolbar's
 * back icon leaves the screen, and the screen's app name, link and referrals are kept for the share
 * button. The referrals are the screen's rows (their code and company), each with its own share
 * button; the empty label shows while there are none.
 */
public final class ShareView extends BasePresenter {
    public final int kind;
    /** The screen model and the text source, as ShareSettingsPresenter binds the screen by hand. */
    public final BaseViewPresenter binding = this.interactor;
    public final RideSession titles = this.rideSession;
    /** What the screen shares: the app's name and link, and the passenger's referrals. */
    public String appName;
    public String appLink;
    public Collection referrals;

    public ShareView(ServiceDependencies dependencies, int kind) {
        super(dependencies);
        this.kind = kind;
        ((ShareBinding) this.interactor).rows.setSelectedItem((sectionlist.typed.Binder<ReferralInfo, IconButtonViewHolder>) (referral, row) -> {
            row.getNameView().setValue(referral.link);
            row.getDetailView().setValue(referral.referralCode);
            row.getActionButton().view.setOnClickListener(button -> share(referral, button));
            row.getActionButton().setText(details().getShareText());
        });
    }

    /** Shares the referral with its code, as ReferralShareConsumer words it, from the clicked view's screen. */
    public final void share(ReferralInfo referral, View clicked) {
        ItemListRenderer renderer = new ItemListRenderer(this.titles);
        renderer.selectionState = this.appName;
        renderer.actionSubject = this.appLink;
        renderer.view = clicked.getContext();
        new ReferralShareTask(renderer, true, referral, null).run();
    }

    public final TextResources texts() {
        return new TextResources();
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new ShareBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        return ((ShareBinding) this.interactor).toolbar.navigationClicks.map(click -> new ExitEvent(ShareExitEvent.EXIT, null));
    }

    @Override
    public final void inject(EnumValuePair message) {
        switch ((AppInfoAction) message.kind) {
            case SET_APP_NAME:
                this.appName = (String) message.value;
                return;
            case SET_APP_LINK:
                this.appLink = (String) message.value;
                return;
            default:
                this.referrals = (Collection) message.value;
                ((ShareBinding) this.interactor).rows.setItems(new ArrayList(this.referrals));
                // A ViewPresenter's enabled state shows or hides its view (the first commit's wiring, ViewUpdater 2).
                ((ShareBinding) this.interactor).emptyLabel.setEnabled(this.referrals.isEmpty());
                // The passenger's referral code (the first referral the session holds) shows under the description.
                if (!this.referrals.isEmpty()) {
                    ((ShareBinding) this.interactor).description.setText(texts().shareDescription() + "\n" + ((ReferralInfo) this.referrals.iterator().next()).link);
                }
                return;
        }
    }
}
