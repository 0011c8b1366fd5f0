package app.referral.share;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.StatePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Presenter state for the referral share screen, holding the referral metadata and the share
 * action list.
 */
public final class ReferralShareState extends ScreenPresenter {
    public StatePresenter referralState;
    public ItemListPresenter shareAction;

    public ReferralShareState(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
