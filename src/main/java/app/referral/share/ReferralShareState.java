package app.referral.share;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.PresenterMetadata;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * Presenter state for the referral share screen, holding the referral metadata and the share
 * action list.
 */
public final class ReferralShareState extends ScreenPresenter {
    public PresenterMetadata referralState;
    public ItemListPresenter shareAction;

    public ReferralShareState(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }
}
