package app.referral.share;

import app.ui.screen.ItemListPresenter;
import app.ui.screen.StatePresenter;
import app.ui.screen.ViewListenerRegistry;

import io.reactivex.rxjava3.core.Scheduler;

import java.util.ArrayList;

import javax.inject.Provider;

import presenter.ScreenPresenter;

/**
 * Presenter state for the referral share screen, holding the referral metadata and the share
 * action list. Built from a repository, settings and scheduler it is the screen's interactor
 * (ShareSettingsPresenter type 0): the session's referrals (repository), what is shared with them
 * (settings) and where its work runs.
 */
public final class ReferralShareState extends ScreenPresenter {
    public StatePresenter referralState;
    public ItemListPresenter shareAction;

    /** The referral the screen shows before the session's referrals arrive: none (hasData false). */
    public static final ReferralInfo DEFAULT = new ReferralInfo();

    /** The interactor's sources (null on the presenter state). */
    public Object repository;
    public Provider settings;
    public Scheduler scheduler;

    public ReferralShareState(ViewListenerRegistry viewListenerRegistry) {
        super(viewListenerRegistry);
    }

    /**
     * The interactor: no view attaches to it, so its sub-presenters register with a list of their
     * own.
     */
    public ReferralShareState(Object repository, Provider settings, Scheduler scheduler) {
        this(new ArrayList()::add);
        this.repository = repository;
        this.settings = settings;
        this.scheduler = scheduler;
    }
}
